/*
 * Draws a centred row of outlined buttons, one per entry in options, that together act as a
 * single-choice radio group. Each entry is cut down to an Int and compared with selectedOption to
 * pick the colour of its border and label. A tap reports that Int through onSelected. Nothing here
 * stores the choice, so the highlight moves only when a new selectedOption is passed in.
 */
package app.stats.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R

class RadioGroupContent(
    private val options: List<Number>,
    private val selectedOption: Int,
    private val onSelected: (Int) -> Unit,
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface)
                .selectableGroup()
                .padding(4.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // toInt drops any fraction, so options 2.7 and 2 both become 2, and both show as
            // selected when selectedOption is 2; duplicate entries likewise give identical
            // buttons.
            options.forEach { optionNum ->
                val option = optionNum.toInt()
                val isSelected = selectedOption == option
                // The primary colour marks the selected button; every other button uses white for
                // both its border and its text.
                val borderColor = if (isSelected) MaterialTheme.colorScheme.primary else Color.White
                OutlinedButton(
                    onClick = { onSelected(option) },
                    // Selection state is exposed for accessibility only; clicks go through the button itself.
                    modifier = Modifier.selectable(
                        selected = isSelected,
                        role = Role.RadioButton,
                        onClick = NoOpAction
                    ),
                    border = BorderStroke(2.dp, borderColor)
                ) {
                    // The hole_options resource is used as a format pattern with the option number
                    // as its only argument, so option 9 fills the pattern's placeholder with 9.
                    Text(
                        text = stringResource(R.string.hole_options).format(option),
                        color = if (isSelected) MaterialTheme.colorScheme.primary else Color.White
                    )
                }
                // A 12dp gap follows every button, the last one included, so the centred group
                // sits 6dp left of true centre.
                Spacer(Modifier.width(12.dp))
            }
        }
    }
}
