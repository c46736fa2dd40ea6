/*
 * Maps an integer kind to one of four status dialogs and passes the same title, message and
 * onDismiss to whichever is chosen, so one class can serve as any of them.
 */
package app.ui.compose2

import androidx.compose.runtime.Composable
import com.calvoto.fyardage.ui.component.FailureDialog
import com.calvoto.fyardage.ui.component.InfoDialog
import com.calvoto.fyardage.ui.component.ProgressDialog
import com.calvoto.fyardage.ui.component.SuccessDialog

/**
 * Composable lambda wrapper that emits the failure, info, progress or success
 * dialog selected by [kind].
 */
class StatusDialogLambda(
    private val kind: Int,
    private val title: String,
    private val message: String,
    private val onDismiss: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Kind 3 or any unlisted value, such as -1 or 7, shows SuccessDialog.
        when (kind) {
            0 -> FailureDialog(title, message, onDismiss)
            1 -> InfoDialog(title, message, onDismiss)
            2 -> ProgressDialog(title, message, onDismiss)
            else -> SuccessDialog(title, message, onDismiss)
        }
    }
}
