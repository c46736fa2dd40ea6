/*
 * Picks one of three screens by an integer kind and hands each the same onSelect and onDismiss
 * callbacks, so a single wrapper class can stand in for three different composable lambdas.
 */
package app.ui.compose2

import androidx.compose.runtime.Composable
import com.calvoto.fyardage.ui.component.ImageSourceDialog
import com.calvoto.fyardage.ui.screen.main.device.DeviceTypeUI
import com.calvoto.fyardage.ui.screen.signin.email.forgotpw.ForgotPasswordUI

/** Composable lambda wrapper that renders ImageSourceDialog, DeviceTypeUI or ForgotPasswordUI selected by [kind]. */
class ScreenContentLambda(
    private val kind: Int,
    private val onSelect: (Int) -> Unit,
    private val onDismiss: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Any kind other than 0 or 1, negatives included, falls through to ForgotPasswordUI.
        when (kind) {
            0 -> ImageSourceDialog(onSelect, onDismiss)
            1 -> DeviceTypeUI(onSelect, onDismiss)
            else -> ForgotPasswordUI(onSelect, onDismiss)
        }
    }
}
