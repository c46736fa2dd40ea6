/*
 * Draws a pill-shaped black header card at the top centre of the enclosing box, with its content
 * picked by the hole screen type. Tapping the card sets toggleState to true in either case. The
 * first type passes the toggle, the hole card state, the scores, the pager, the par and the
 * distance to HoleCardContent. The second passes only the second hole card state, the scores and
 * the pager to HoleCardContent2.
 */
package app.round.ui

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
import com.calvoto.fyardage.ui.screen.main.game.round.HoleScreenType

class AnimatedGameHeader(
    private val boxScope: BoxScope,
    private val type: HoleScreenType,
    private val toggleState: MutableState<Boolean>,
    private val holeCardState: MutableState<Boolean>,
    private val scores: List<List<Int?>>,
    private val pagerState: PagerState,
    private val par: Int,
    private val distance: Int,
    private val holeCardState2: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // The TopCenter alignment comes from the BoxScope given at construction, and the header
        // then spans the full width inside 8 dp of padding.
        val modifier = with(boxScope) { Modifier.align(Alignment.Companion.TopCenter) }
            .fillMaxWidth()
            .padding(8.dp)

        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Companion.CenterVertically
        ) {
            // Dispatch is by ordinal, so reordering HoleScreenType's constants changes which card
            // appears, and ordinals other than 0 and 1 draw an empty row.
            when (type.ordinal) {
                0 -> {
                    // RoundedCornerShape(50) is a percentage, which gives fully rounded ends, and
                    // IntrinsicSize.Min sizes the card to its content's minimum intrinsic height.
                    Card(
                        onClick = { toggleState.value = true },
                        modifier = Modifier.height(IntrinsicSize.Min).padding(8.dp),
                        shape = RoundedCornerShape(50),
                        colors = CardDefaults.cardColors(
                            containerColor = Color.Companion.Black,
                            contentColor = Color.Companion.White
                        ),
                        content = {
                            HoleCardContent(toggleState, holeCardState, scores, pagerState, par, distance)
                        },
                    )
                }

                1 -> {
                    // This card has the same look and tap action as case 0; only the content
                    // differs.
                    Card(
                        onClick = { toggleState.value = true },
                        modifier = Modifier.height(IntrinsicSize.Min).padding(8.dp),
                        shape = RoundedCornerShape(50),
                        colors = CardDefaults.cardColors(
                            containerColor = Color.Companion.Black,
                            contentColor = Color.Companion.White
                        ),
                        content = {
                            HoleCardContent2(holeCardState2, scores, pagerState)
                        },
                    )
                }
            }
        }

    }
}
