/*
 * Shows a Material 3 DatePicker driven by the given state, as a ColumnScope extension, so it can
 * only be called inside a column.
 */
package app.scorecard.manual

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.Composable

@Composable
fun ColumnScope.DatePickerDialogContent(datePickerState: DatePickerState) {
    DatePicker(datePickerState)
}
