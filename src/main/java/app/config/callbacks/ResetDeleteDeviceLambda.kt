/*
 * Resets then deletes the device, shows a toast, returns a result, pops back and sets the state to
 * false.
 */
package app.config.callbacks

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.calvoto.fyardage.viewmodel.ConfigVoiceXLViewModel

class ResetDeleteDeviceLambda(
    val viewModel: ConfigVoiceXLViewModel,
    val navController: NavHostController,
    val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        viewModel.resetDevice()
        viewModel.deleteDevice()
        App.showToast(R.string.speaker_deleted)
        // Tell the previous screen that the device was removed.
        navController.previousBackStackEntry?.savedStateHandle?.set("Result", true)
        // Runs after the result is stored so previousBackStackEntry still points at the screen
        // returned to.
        navController.popBackStack()
        state.value = false
    }
}
