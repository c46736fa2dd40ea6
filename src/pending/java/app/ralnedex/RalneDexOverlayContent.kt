/*
 * Pins a row to the top center of the BoxScope given at construction, stretched to full width with
 * 8dp padding. The row holds one black pill-shaped card that wraps a RalneDexCardRow built from
 * the same states, holes, pager and indices. A tap on this outer card adds one to frontCountState,
 * the same counter the inner front card increases. The card's height(IntrinsicSize.Min) gives it
 * the minimum intrinsic height of its content.
 */
package app.ralnedex

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * 홀맵 영역 오버레이 컨텐츠 — holeIndex, holes 의존.
 */
internal class RalneDexOverlayContent(
    private val boxScope: BoxScope,
    private val frontCountState: MutableState<Int>,
    private val backCountState: MutableState<Int>,
    private val holes: List<TeeHoleInfo>,
    private val pagerState: PagerState,
    private val holeIndex: Int,
    private val totalHoles: Int
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // Modifier.align is available only inside a BoxScope, so with(boxScope) brings the stored
        // scope in to place the row at the top center.
        Row(
            modifier = with(boxScope) { Modifier.align(Alignment.TopCenter) }.fillMaxWidth().padding(8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 검은 배경 Card
            Card(
                onClick = { frontCountState.value++ },
                modifier = Modifier.height(IntrinsicSize.Min).padding(8.dp),
                shape = RoundedCornerShape(50),
                colors = CardDefaults.cardColors(
                    containerColor = Color.Black,
                    contentColor = Color.White
                ),
                content = { RalneDexCardRow(frontCountState, backCountState, holes, pagerState, holeIndex, totalHoles)(this) }
            )
        }
    }
}
