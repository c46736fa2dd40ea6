/*
 * Shows a 42dp score-card image at the top-start of a column, with a content description from
 * resources. Tapping the image runs a ConnectStepAction built from the constant 2, the caller's
 * expandedState and the onClick callback. The state and the callback both come from the caller, so
 * the effect of a tap is defined by that action together with what the caller passed in.
 */
package app.ralnedex

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.device.connect.ConnectStepAction

internal class ClickableIconContent(private val expandedState: MutableState<Boolean>, private val onClick: () -> Unit) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Column ( verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start ) {
            val ic_play_score_card = R.drawable.ic_play_score_card
            val cd_play_score_card = stringResource(R.string.cd_play_score_card)
            // remember keyed on both expandedState and onClick rebuilds the action only when one
            // of them changes, so clickable gets a stable handler across recompositions; the
            // action is passed directly as clickable's onClick.
            val clickAction = remember(expandedState, onClick) { ConnectStepAction(2, expandedState, onClick) }
            Image(
                painter = painterResource(ic_play_score_card),
                contentDescription = cd_play_score_card,
                modifier = Modifier.size(42.dp).clickable(onClick = clickAction),
            )
        }
    }
}
