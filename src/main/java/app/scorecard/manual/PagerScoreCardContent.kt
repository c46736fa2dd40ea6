/*
 * Draws the score card list for one pager page, choosing the detail or simple input card by
 * scoring mode. pagerState's current page counts holes across both courses. Both branches use it
 * to derive which course is active, the selected hole within that course, and the hole number
 * range of the page. Hole taps go to a PageScrollHandler's scrollToPage reference.
 */
package app.scorecard.manual

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import app.round.ui.PageScrollHandler
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.ui.component.OneCourseInputDetailScoreCard
import com.calvoto.fyardage.ui.component.OneCourseInputSimpleScoreCard
import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo
import kotlinx.coroutines.CoroutineScope

@Composable
@OptIn(ExperimentalFoundationApi::class)
internal fun PagerScope.PagerScoreCardContent(
    page: Int,
    pagerState: PagerState,
    pageCount: Int,
    scoreCards: List<List<RoundScoreInfo>>,
    scoringMode: UserPreferences.ScoringMode,
    secondCourseHoleCount: Int,
    scope: CoroutineScope
) {
    // Pages below pageCount belong to the first course and later ones to the second; with
    // pageCount 9, current page 11 gives course index 1.
    val courseIndex = if (pagerState.currentPage < pageCount) 0 else 1

    // A page with no entry in scoreCards renders nothing.
    scoreCards.getOrNull(page)?.let { cards ->
        when (scoringMode) {
            UserPreferences.ScoringMode.Detail -> {
                OneCourseInputDetailScoreCard(
                    selectedHole = if (courseIndex == page) {
                        // The highlight is made relative to its course: with pageCount 9, current
                        // page 11 selects index 2 on page 1. The page of the other course gets
                        // null.
                        if (pagerState.currentPage < pageCount) {
                            pagerState.currentPage
                        } else {
                            pagerState.currentPage - pageCount
                        }
                    } else {
                        null
                    },
                    roundScoreInfoList = cards,
                    holeNumRange = if (page == 0) {
                        IntRange(1, pageCount)
                    } else {
                        // The first course numbers holes 1 to pageCount and the second continues
                        // after it. With pageCount 9 and secondCourseHoleCount 9 this gives
                        // 10..18.
                        IntRange(
                            pageCount + 1,
                            pageCount + secondCourseHoleCount
                        )
                    },
                    isOut = page == 0,
                    onHoleClick = PageScrollHandler(
                        scope,
                        page,
                        pageCount,
                        pagerState,
                        secondCourseHoleCount,
                        2
                    )::scrollToPage
                )
            }

            else -> {
                // Covers every mode other than Detail, with the same derived values; only the
                // card, its parameter names and the last PageScrollHandler argument differ.
                OneCourseInputSimpleScoreCard(
                    currentHole = if (courseIndex == page) {
                        if (pagerState.currentPage < pageCount) {
                            pagerState.currentPage
                        } else {
                            pagerState.currentPage - pageCount
                        }
                    } else {
                        null
                    },
                    roundScoreInfoList = cards,
                    holeNumRange = if (page == 0) {
                        IntRange(1, pageCount)
                    } else {
                        IntRange(
                            pageCount + 1,
                            pageCount + secondCourseHoleCount
                        )
                    },
                    isOut = page == 0,
                    onSelectHole = PageScrollHandler(
                        scope,
                        page, pageCount,
                        pagerState,
                        secondCourseHoleCount,
                        3
                    )::scrollToPage
                )
            }
        }
    }
}
