package app.scorecard.manual

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * The click handler is remembered per dateState, so recomposition reuses one instance.
 */
@Composable
fun DatePickerDismissButton(dateState: MutableState<Boolean>) =
    TextButton(onClick = remember(dateState) { DateDrawBehind(dateState, 5) }) {

    }
