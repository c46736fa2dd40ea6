/*
 * When invoked on a LazyListScope, adds one item per downloaded course. The list, the selectable
 * flag and the four callbacks are only stored here and passed on unchanged to
 * DownloadListItemContent, which builds each row, while DownloadListContentType gets the list
 * together with DownloadListTypeKey.
 */
package app.ui.lambda2

import androidx.compose.foundation.lazy.LazyListScope
import com.calvoto.fyardage.ui.screen.main.courses.DownloadListContentType
import com.calvoto.fyardage.ui.screen.main.courses.DownloadListItemContent
import com.calvoto.fyardage.ui.screen.main.courses.DownloadListTypeKey

internal class DownloadListItems(
    private val downloads: List<Course>,
    private val selectable: Boolean,
    private val onPrimary: (Long, Long) -> Unit,
    private val onSecondary: (Long, Long) -> Unit,
    private val onDelete: (Long) -> Unit,
    private val onItemClick: (() -> Unit) -> Unit
) : (LazyListScope.() -> Unit) {
    override fun invoke(scope: LazyListScope) {
        // The item count is downloads.size, so an empty list adds nothing; the null key makes each
        // item's position its identity.
        scope.items(
            count = downloads.size,
            key = null,
            contentType = DownloadListContentType(DownloadListTypeKey, downloads),
            itemContent = DownloadListItemContent(
                downloads,
                selectable,
                onPrimary,
                onSecondary,
                onDelete,
                onItemClick
            )
        )
    }
}
