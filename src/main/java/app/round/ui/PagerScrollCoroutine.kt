/*
 * Animates the pager to page maxY when minY is nonzero, otherwise to page 0.
 */
package app.round.ui

import androidx.compose.foundation.pager.PagerState

internal suspend fun pagerScrollCoroutine(
    pagerState: PagerState,
    minY: Int,
    maxY: Int,
) {
    pagerState.animateScrollToPage(if (minY != 0) maxY else 0)
}
