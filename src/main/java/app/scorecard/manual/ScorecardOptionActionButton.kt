/*
 * Draws a text button labelled with the cancel string. The visibility state is passed in at
 * construction, so the caller that opens the picker and this button share one flag.
 */
package app.scorecard.manual

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.calvoto.fyardage.R

class ScorecardOptionActionButton(
    private val pickerVisible: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // The click action is remembered per state holder and hides the picker.
        TextButton(
            onClick = remember(pickerVisible) { DismissOptionDialog(pickerVisible) }
        ) { Text(stringResource(R.string.cancel)) }
    }
}
