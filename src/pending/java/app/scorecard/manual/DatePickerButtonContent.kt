package app.scorecard.manual

import androidx.compose.material3.DatePickerState
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.ui.compose.MultiCaptureLambda

@Composable
fun DatePickerButtonContent(
    datePickerState: DatePickerState,
    visibleState: MutableState<Boolean>,
    pendingState: MutableState<Boolean>
) {
    TextButton(
        onClick = remember(datePickerState, visibleState, pendingState) {
            MultiCaptureLambda(20, datePickerState, visibleState, pendingState)
        }
    ) {

    }
}
