/*
 * Chooses one of two change dialogs by an Int code, and both dialogs get the same two callbacks.
 */
package app.ralnedex

import androidx.compose.runtime.Composable
import com.calvoto.fyardage.ui.screen.main.rounds.detail.tabs.ConfirmChangesDialog
import com.calvoto.fyardage.ui.screen.main.rounds.detail.tabs.RevertChangesDialog

@Composable
fun ChangesDialogContent(
    kind: Int,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Only 0 picks the confirm dialog; any other value, such as 1 or -1, shows the revert dialog.
    when (kind) {
        0 -> ConfirmChangesDialog(onConfirm, onDismiss)
        else -> RevertChangesDialog(onConfirm, onDismiss)
    }
}
