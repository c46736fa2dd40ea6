/*
 * Draws a row of two pill-shaped cards inside a column. The black card has a primary-colored
 * border, shows the hole page content and hands prevHoleState to ScreenActions kind 29. The dark
 * gray card shows the hole count content and hands nextHoleState to kind 0. Each click action is
 * built once per state object and kept across recompositions.
 */
package app.round.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal fun ColumnScope.HoleCardContent(
    prevHoleState: MutableState<Boolean>,
    nextHoleState: MutableState<Boolean>,
    holes: List<Any?>,
    pagerState: PagerState,
    holeCount: Int,
    nextHoleIndex: Int,
) {
    Row(
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 0.dp),
        horizontalArrangement = Arrangement.Start,
    ) {
        // Keyed on the state object, so the same ScreenActions stays in place until a different
        // state is passed in.
        val prevAction = remember(prevHoleState) {
            // Kind 29 has no branch of its own in ScreenActions, so it takes the else case, which
            // passes false.
            ScreenActions(prevHoleState, kind = 29)
        }
        Card(
            onClick = prevAction,
            shape = RoundedCornerShape(50),
            colors = CardDefaults.cardColors(Color.Black, Color.White),
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary),
        ) {
            // Only holes and pagerState reach this card; holeCount and nextHoleIndex are used by
            // the second card alone.
            HolePageCardContent(holes, pagerState)
        }
        Spacer(Modifier.width(8.dp))
        val nextAction = remember(nextHoleState) {
            // Kind 0 passes true along with this state.
            ScreenActions(nextHoleState, kind = 0)
        }
        Card(
            onClick = nextAction,
            shape = RoundedCornerShape(50),
            colors = CardDefaults.cardColors(Color.DarkGray, Color.White),
            border = BorderStroke(1.dp, Color.DarkGray),
        ) {
            HoleCountCardContent(holeCount, holes, pagerState, nextHoleIndex)
        }
    }
}
