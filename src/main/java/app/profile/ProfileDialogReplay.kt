/*
 * Stores the arguments for one of two profile dialogs and shows the chosen dialog when called as a
 * composable.
 */
package app.profile

import androidx.compose.runtime.Composable
import com.calvoto.fyardage.ui.screen.main.config.profile.CountryDialog
import com.calvoto.fyardage.ui.screen.main.config.profile.NicknameDialog

class ProfileDialogReplay(
    private val dialogKind: Int,
    private val text: String,
    private val onConfirm: (Any?) -> Unit,
    private val onDismiss: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Only 0 selects the country dialog; every other value, negatives included, shows the
        // nickname dialog.
        when (dialogKind) {
            0 -> CountryDialog(text, onConfirm, onDismiss)
            else -> NicknameDialog(text, onConfirm, onDismiss)
        }
    }
}
