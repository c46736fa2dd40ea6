package app.profile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable

/**
 * Material DatePicker body shown inside a date picker dialog. Variant 0 is
 * used by the profile screen, any other variant by the photo scorecard
 * registration screen; both render the same picker for [datePickerState].
 */
internal class DatePickerContent(
    private val variant: Int,
    private val datePickerState: DatePickerState,
) {
    /**
     * DatePicker is an experimental Material3 API, so calling it needs this opt-in.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun renderDatePicker(columnScope: ColumnScope) {
        // Only the literal 0 takes the first branch. Negative values and every other value fall
        // through to else.
        when (variant) {
            0 -> {
                DatePicker(state = datePickerState)
            }
            else -> {
                DatePicker(state = datePickerState)
            }
        }
    }
}
