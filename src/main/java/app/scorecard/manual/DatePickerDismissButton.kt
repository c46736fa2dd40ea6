/*
 * Cancel button for the date dialog. Its click handler comes from DismissOptionDialog(dateState)
 * and is remembered per dateState, so recomposition reuses it until the state object changes.
 */
package app.scorecard.manual

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import com.calvoto.fyardage.R

@Composable
fun DatePickerDismissButton(dateState: MutableState<Boolean>) =
    TextButton(onClick = remember(dateState) { DismissOptionDialog(dateState) }) {
        Text(stringResource(R.string.cancel))
    }
