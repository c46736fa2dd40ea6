package app.round.ui

import androidx.compose.foundation.pager.PagerState
import app.scorecard.manual.PagerStepScrollA
import app.scorecard.manual.PagerStepScrollB
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PageScrollHandler(
    private val coroutineScope: CoroutineScope,
    private val courseIndex: Int,
    private val firstCourseHoleCount: Int,
    private val pagerState: PagerState,
    private val secondCourseHoleCount: Int,
    private val variant: Int
) {
    fun scrollToPage(target: Int) {
        // Variant 0 is used by the detail card and variant 1 by the simple card. Other values
        // delegate to the step-scroll blocks with the same arguments.
        when (variant) {
            0 -> {
                coroutineScope.launch { PagerStepScrollA(courseIndex, target, firstCourseHoleCount, pagerState, secondCourseHoleCount) }
            }
            1 ->
                coroutineScope.launch {
                    // The first card maps a hole index straight to a pager page, and only while it
                    // is below firstCourseHoleCount.
                    if (courseIndex == 0 && target < firstCourseHoleCount) {
                        pagerState.animateScrollToPage(page = target)
                    } else if (courseIndex == 1) {
                        // The second card offsets by the first-course page count. With
                        // firstCourseHoleCount 9, target 2 goes to page 11. Out-of-range targets do
                        // nothing.
                        if (target < secondCourseHoleCount) {
                            pagerState.animateScrollToPage(page = firstCourseHoleCount + target)
                        }
                    }
                }

            2 -> coroutineScope.launch { PagerStepScrollA(courseIndex, target, firstCourseHoleCount, pagerState, secondCourseHoleCount) }

            else -> coroutineScope.launch { PagerStepScrollB(courseIndex, target, firstCourseHoleCount, pagerState, secondCourseHoleCount) }
        }
    }
}
