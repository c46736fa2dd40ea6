/*
 * Draws a row showing the current scoring mode, plus a dropdown listing every mode to choose from.
 * The open flag and the chosen mode live in MutableState objects owned by the caller, so the
 * caller sees each choice and recomposes on change. Content extends ExposedDropdownMenuBoxScope,
 * so it must be called inside an ExposedDropdownMenuBox, which provides menuAnchor and
 * ExposedDropdownMenu.
 */
package app.scorecard.manual

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.calvoto.fyardage.R
import com.calvoto.fyardage.support.datastore.UserPreferences

class HoleDropdownContent(
    val expandedState: MutableState<Boolean>,
    val scoringModeState: MutableState<UserPreferences.ScoringMode>
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ExposedDropdownMenuBoxScope.Content() {
        // menuAnchor ties the menu's position to this whole row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .menuAnchor()
                .padding(
                    horizontal = 0.dp,
                    vertical = 16.dp
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.scorecard_check_send_requirement),
                style = MaterialTheme.typography.bodyMedium,
            )
            // weight(1f) makes this inner row fill the width left after the leading label, so End
            // arrangement pushes the mode label and arrow to the right edge.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(scoringModeState.value.labelId),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Spacer(modifier = Modifier.width(8.dp))
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_down),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
        }
        // Dismissal only clears the open flag and leaves the selected mode unchanged.
        ExposedDropdownMenu(
            expanded = expandedState.value,
            onDismissRequest = { expandedState.value = false }
        ) {
            // Items follow the enum's declaration order, one per ScoringMode entry.
            UserPreferences.ScoringMode.entries.forEach {
                // Choosing an item stores that mode and then closes the menu, so the row label
                // shows the new mode on the next recomposition.
                DropdownMenuItem(
                    text = {
                        Text(
                            text = stringResource(id = it.labelId),
                            style = MaterialTheme.typography.bodyMedium.copy(
                                color = MaterialTheme.colorScheme.onSurface
                            )
                        )
                    },
                    onClick = {
                        scoringModeState.value = it
                        expandedState.value = false
                    }
                )
            }
        }
    }
}
