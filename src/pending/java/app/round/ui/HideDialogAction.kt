/*
 * Closes a dialog by setting its shown state to false through setShowDialog.
 */
package app.round.ui

import androidx.compose.runtime.MutableState
import com.calvoto.fyardage.ui.screen.main.game.round.setShowDialog

internal class HideDialogAction(
    private val dialogState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setShowDialog(dialogState, false)
    }
}
