/*
 * Draws a clickable card that fills its space and shows one centered label. A tap runs the confirm
 * callback and then reports a fixed cheer sound through the selection callback.
 */
package app.config.callbacks

import com.calvoto.fyardage.R
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.support.datastore.VoiceXLPreferences

class CheerSoundCardContent(
    private val onClick: () -> Unit,
    private val onCheerSoundSelected: (VoiceXLPreferences.CheerSound) -> Unit,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // Both callbacks are keys, so the click object is rebuilt only when either instance
        // changes. Other recompositions reuse the same object.
        val clickAction = remember(onClick, onCheerSoundSelected) {
            CheerSoundClickAction(onClick, onCheerSoundSelected)
        }
        // The box takes the full size the enclosing column allows, so a tap anywhere on the card
        // fires the action, not only a tap on the text.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(onClick = clickAction),
            contentAlignment = Alignment.Center,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
            ) {
                Text(
                    text = stringResource(R.string.config_card_clapping_sound),
                    style = MaterialTheme.typography.bodyMedium,
                )
                // The 4 dp gap comes after the label and adds trailing space inside the row.
                Spacer(Modifier.width(4.dp))
            }
        }
    }
}
