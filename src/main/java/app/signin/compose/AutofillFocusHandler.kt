/*
 * Ties autofill to one field's focus: gaining focus asks the autofill service to fill that node,
 * and losing focus cancels the request.
 */
package app.signin.compose

import androidx.compose.ui.autofill.Autofill
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.focus.FocusState
import timber.log.Timber

 class AutofillFocusHandler(
    private val autofill: Autofill?,
    private val autofillNode: AutofillNode
) :
    (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        if (focusState.isFocused) {
            Timber.d("isFocused")
            // When autofill is null, both requests are skipped and only the log line runs.
            autofill?.requestAutofillForNode(autofillNode)
        } else {
            Timber.d("isNotFocused")
            autofill?.cancelAutofillForNode(autofillNode)
        }
    }
}
