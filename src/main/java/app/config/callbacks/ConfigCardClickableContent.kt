/*
 * Draws a clickable card that fills its space and shows the scorecard label. A tap goes to a
 * ClappingSoundSelectCallback, which is built from the two constructor callbacks and kept across
 * recompositions.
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

class ConfigCardClickableContent(
    private val onClick: () -> Unit,
    private val onSelect: (VoiceXLPreferences.CheerSound) -> Unit,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // Both callbacks are keys of remember, so a new callback object is created only when
        // onClick or onSelect changes. Otherwise each recomposition gets the same instance.
        val clickAction = remember(onClick, onSelect) { ClappingSoundSelectCallback(onClick, onSelect) }
        // Filling the available size makes the whole card area tappable, with the row centered
        // inside it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(onClick = clickAction),
            contentAlignment = Alignment.Center,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
            ) {
                // The 4 dp spacer sits before the text, which indents the label from the start of
                // the row.
                Spacer(Modifier.width(4.dp))
                Text(
                    text = stringResource(R.string.config_card_scorecard),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}
