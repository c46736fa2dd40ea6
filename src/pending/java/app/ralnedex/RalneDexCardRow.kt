/*
 * Lays out two clickable pill-shaped cards side by side, 12dp apart: a black card with a
 * primary-colored outline holding RalneDexCardHoles, and a dark gray card holding TsigKeyMatcher.
 * A tap on a card adds one to that card's own counter, frontCountState or backCountState, so
 * whoever holds those states can react to taps. Both children get the same holes list and
 * pagerState, and only the second also gets holeIndex and totalHoles.
 */
package app.ralnedex

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * 홀맵 카드 row — front 카드 + spacer + back 카드.
 */
internal class RalneDexCardRow(
    private val frontCountState: MutableState<Int>,
    private val backCountState: MutableState<Int>,
    private val holes: List<TeeHoleInfo>,
    private val pagerState: PagerState,
    private val holeIndex: Int,
    private val totalHoles: Int
) {
    /**
     * Called as RalneDexCardRow(...)(this) from a Card's content, so the enclosing ColumnScope
     * arrives as a plain argument rather than as a receiver.
     */
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Only horizontal padding is applied, so the row sits directly against the top and bottom
        // of the card that encloses it.
        Row(modifier = Modifier.padding(horizontal = 8.dp, vertical = 0.dp)) {
            // RoundedCornerShape(50) rounds each corner by half the card's size, which gives the
            // pill or circle outline.
            Card(
                onClick = { frontCountState.value++ },
                modifier = Modifier,
                shape = RoundedCornerShape(50),
                border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary),
                colors = CardDefaults.cardColors(
                    containerColor = Color.Black,
                    contentColor = Color.White
                ),
                content = { RalneDexCardHoles(holes, pagerState)(this) }
            )
            Spacer(modifier = Modifier.width(12.dp))

            // The border uses the same color as the container, so unlike the first card this one
            // shows no visible outline.
            Card(
                onClick = { backCountState.value++ },
                modifier = Modifier,
                shape = RoundedCornerShape(50),
                border = BorderStroke(1.dp, Color.DarkGray),
                colors = CardDefaults.cardColors(
                    containerColor = Color.DarkGray,
                    contentColor = Color.White
                ),
                content = { TsigKeyMatcher(holeIndex, holes, pagerState, totalHoles)(this) }
            )
        }
    }
}
