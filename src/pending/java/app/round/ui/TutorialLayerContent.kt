/*
 * Shows a swipeable tutorial that fills its container and runs on a pager state supplied by the
 * caller. Each page stacks a fixed-height top bar, with a centred page indicator and a clickable
 * arrow at its end, above an illustration that takes the remaining height. Page 0 uses one arrow
 * and illustration drawable, and every other page index uses the other pair. Arrow clicks go
 * straight to onArrowClick, so the caller decides what they do.
 */
package app.round.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.HorizontalPagerIndicator

// stepIndex is passed through to the page content but not used there.
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TutorialLayerContent(pagerState: PagerState, onArrowClick: () -> Unit, stepIndex: Int) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The pager reads and updates pagerState, so the caller can watch or change the current
        // page. The number of pages comes from that state.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
        ) { page ->
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Bar of 48 dp across the full page width. Its 16 dp horizontal padding keeps the
                // end-aligned arrow away from the edge.
                Box(
                    modifier = Modifier
                        .background(Color(0xFF000000).copy(alpha = 1.0f))
                        .fillMaxWidth()
                        .height(48.dp)
                        .padding(horizontal = 16.dp),
                ) {
                    // The indicator's dot count is fixed at 2 here and does not depend on the
                    // pager state's own page count.
                    HorizontalPagerIndicator(
                        pagerState = pagerState,
                        pageCount = 2,
                        modifier = Modifier.align(Alignment.Center),
                        activeColor = Color(0xFF955200),
                        inactiveColor = Color(0xFFFFFFFF).copy(alpha = 0.9f),
                        indicatorWidth = 12.dp,
                        indicatorHeight = 12.dp,
                    )

                    // The arrow drawable depends on the page: page 0 shows one and any non-zero
                    // page shows the other. Clicking the arrow only invokes onArrowClick.
                    Image(
                        painterResource(
                            if (page == 0) {
                                R.drawable.right_arrow
                            } else {
                                R.drawable.left_arrow
                            }
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .clickable(onClick = onArrowClick)
                    )
                }

                // weight(1f) gives the illustration all the column height left under the 48 dp
                // bar, and clipToBounds keeps it from drawing outside that space.
                Image(
                    painterResource(
                        if (page == 0) {
                            R.drawable.onbording_enter_crop
                        } else {
                            R.drawable.onboarding_scan_crop
                        }
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .weight(1.0f)
                        .clipToBounds()
                )
            }
        }
    }
}
