/*
 * Picks the composable for one pager page by its index: page 0 shows NearbyCourseList, page 1
 * CountryList and page 2 DownloadList. Every list and callback comes from the constructor, and
 * each branch only forwards a subset of them. The receiver PagerScope is accepted but not used
 * when choosing what to draw.
 */
package app.ui.lambda2

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import com.calvoto.fyardage.ui.screen.main.courses.CountryList
import com.calvoto.fyardage.ui.screen.main.courses.DownloadList
import com.calvoto.fyardage.ui.screen.main.courses.NearbyCourseList

internal class PagerPageContent(
    private val nearbyMode: Boolean,
    private val nearbyOnly: Boolean,
    private val nearbyCourses: List<Course>,
    private val onNearbyFavorite: (Long, Long) -> Unit,
    private val onNearbyDetail: (Long, Long) -> Unit,
    private val onNearbySearch: (Long) -> Unit,
    private val onNearbyRefresh: () -> Unit,
    private val countries: List<Country>,
    private val onCountrySelect: (Int) -> Unit,
    private val onCountryDetail: (() -> Unit) -> Unit,
    private val downloadList: List<Course>,
    private val onDownloadSelect: (() -> Unit) -> Unit
) : (@Composable PagerScope.(Int) -> Unit) {
    @Composable
    override fun invoke(scope: PagerScope, page: Int) {
        // An index outside 0 to 2 matches no branch and composes nothing, so a pager with more
        // than three pages would show blank pages past index 2.
        when (page) {
            0 -> {
                NearbyCourseList(
                    nearbyMode,
                    nearbyOnly,
                    nearbyCourses,
                    onNearbyFavorite,
                    onNearbyDetail,
                    onNearbySearch,
                    onNearbyRefresh
                )
            }

            1 -> {
                CountryList(
                    countries,
                    onCountrySelect,
                    onCountryDetail
                )
            }

            // The download page gets nearbyOnly and the same favorite, detail and search callbacks
            // as page 0; only the last callback, onDownloadSelect, is specific to it.
            2 -> {
                DownloadList(
                    nearbyOnly,
                    downloadList,
                    onNearbyFavorite,
                    onNearbyDetail,
                    onNearbySearch,
                    onDownloadSelect
                )
            }
        }
    }
}
