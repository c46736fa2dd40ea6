package app.round.ui

import androidx.compose.foundation.pager.PagerState
import app.scorecard.manual.PagerStepScrollA
import app.scorecard.manual.PagerStepScrollB
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PageScrollHandler(
    private val coroutineScope: CoroutineScope,
    private val startPage: Int,
    private val holeCount: Int,
    private val pagerState: PagerState,
    private val endPage: Int,
    private val variant: Int
) {
    fun scrollToPage(target: Int) {
        val selectedCount = endPage
        val currentPage = startPage
        val stateHolder = pagerState
        val listSize = holeCount

        // Variant 0 is used by the detail card and variant 1 by the simple card. Other values
        // delegate to the step-scroll blocks with the same arguments.
        when (variant) {
            0 -> {
                coroutineScope.launch { PagerStepScrollA(currentPage, target, listSize, stateHolder, selectedCount) }
            }
            1 ->
                coroutineScope.launch {
                    // The first card maps a hole index straight to a pager page, and only while it
                    // is below listSize.
                    if (currentPage == 0 && target < listSize) {
                        stateHolder.animateScrollToPage(page = target)
                    } else if (currentPage == 1) {
                        // The second card offsets by the first-course page count. With listSize 9,
                        // target 2 goes to page 11. Out-of-range targets do nothing.
                        if (target < selectedCount) {
                            stateHolder.animateScrollToPage(page = listSize + target)
                        }
                    }
                }

            2 -> coroutineScope.launch { PagerStepScrollA(currentPage, target, listSize, stateHolder, selectedCount) }

            else -> coroutineScope.launch { PagerStepScrollB(currentPage, target, listSize, stateHolder, selectedCount) }
        }
    }
}
