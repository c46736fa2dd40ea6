/*
 * Draws a black rounded card holding two equal white sub-cards side by side: the left shows the
 * hole number from leftCardState and the right shows the score from rightCardState, each with a
 * small caption from string resources below it. Tapping anywhere on the outer card flips
 * toggleState. All three state holders come from the caller, so the flip is seen by whatever else
 * reads that flag, and new values in the Int states redraw the labels.
 */
package app.ralnedex

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R

/**
 * The caller owns all three MutableState holders; this class only reads the two Int states, and
 * toggleState is the only one it writes.
 */
internal class AnimatedCardsContent(private val toggleState: MutableState<Boolean>, private val leftCardState: MutableState<Int>, private val rightCardState: MutableState<Int>) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        val shape = RoundedCornerShape(8.dp)
        val scoreCardColors = CardDefaults.cardColors(
            containerColor = Color.Black,
            contentColor = Color.White,
        )
        Card(
            onClick = remember(toggleState) { { toggleState.value = !toggleState.value } },
            shape = shape,
            colors = scoreCardColors
        ) {
            // A fixed 140dp width less 8dp padding on each side and the 8dp spacer leaves 116dp,
            // which the two weight(1f) columns split into 58dp each.
            Row(modifier = Modifier.width(140.dp).padding(8.dp), horizontalArrangement = Arrangement.Start) {
                Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(8.dp),
                        colors = CardDefaults.cardColors(
                            containerColor = Color.White,
                            contentColor = MaterialTheme.colorScheme.primary
                        )
                    ) {
                        // HoleNumberLabel is built with the left state and then called with the
                        // card's ColumnScope, so its content is laid out inside this white card.
                        HoleNumberLabel(holeNumberState = leftCardState)(this)
                    }
                    Spacer(Modifier.height(4.dp))
                    val holeLabel = stringResource(R.string.cd_hole_label)
                    Text(
                        text = holeLabel,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
                Spacer(Modifier.width(8.dp))
                Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(8.dp),
                        colors = CardDefaults.cardColors(
                            containerColor = Color.White,
                            contentColor = MaterialTheme.colorScheme.primary
                        )
                    ) {
                        // Same pattern as the left card, but built from the score state, so both
                        // halves update independently.
                        HoleScoreLabel(scoreState = rightCardState)(this)
                    }
                    Spacer(Modifier.height(4.dp))
                    val scoreLabel = stringResource(R.string.cd_score_label)
                    Text(
                        text = scoreLabel,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
        }
    }
}
