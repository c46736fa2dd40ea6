/*
 * Renders one scorecard page of a two-course pager, choosing the detail or simple card layout from
 * the scoring mode. The pager's current page is split at startPage into a course number and a
 * position within that course. Each card gets a scroll callback from a PageScrollHandler built for
 * its own card index.
 */
package app.round.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.ui.component.OneCourseInputDetailScoreCard
import com.calvoto.fyardage.ui.component.OneCourseInputSimpleScoreCard
import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo
import kotlinx.coroutines.CoroutineScope

class ScoreCardPagerContent(
    private val pagerState: PagerState,
    private val startPage: Int,
    private val scoreCardState: List<List<RoundScoreInfo>>,
    private val scoringMode: UserPreferences.ScoringMode,
    private val holeCount: Int,
    private val coroutineScope: CoroutineScope
) {
    @Composable
    operator fun invoke(scope: PagerScope, index: Int) {
        // 0 while the current page is in the first course, 1 otherwise
        val indices = if (pagerState.currentPage < startPage) 0 else 1
        val scores = scoreCardState.getOrNull(index = index)
        if (scores != null) {

            // Only the card matching the current page's course gets a position. With startPage 9
            // and current page 11, card 1 gets 2 and card 0 gets null.
            val current = if (indices == index)  {
                if (pagerState.currentPage < startPage) pagerState.currentPage else pagerState.currentPage - startPage
            } else null
            // Card 0 labels 1..startPage and card 1 continues from startPage+1, so startPage 9 and
            // holeCount 9 give 10..18.
            val range = if (index == 0) 1..startPage else startPage+1..startPage +holeCount

            if (scoringMode == UserPreferences.ScoringMode.Detail) {
                // Arguments are positional. The card index fills the handler's courseIndex slot,
                // startPage fills firstCourseHoleCount, and holeCount fills secondCourseHoleCount.
                OneCourseInputDetailScoreCard(current, scores, range, index == 0, PageScrollHandler(coroutineScope, index, startPage, pagerState, holeCount, 0)::scrollToPage)
            } else {
                OneCourseInputSimpleScoreCard(current, scores, range, index == 0, PageScrollHandler(coroutineScope, index, startPage, pagerState, holeCount, 1)::scrollToPage)
            }
        }
    }
}
