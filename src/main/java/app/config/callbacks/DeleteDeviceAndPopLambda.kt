/*
 * Deletes the device, shows a toast, passes a result back and leaves the current screen.
 */
package app.config.callbacks

import androidx.navigation.NavHostController
import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.calvoto.fyardage.viewmodel.ConfigVoiceXLViewModel

class DeleteDeviceAndPopLambda(
    val viewModel: ConfigVoiceXLViewModel,
    val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        viewModel.deleteDevice()
        App.showToast(R.string.speaker_deleted)
        // Tell the previous screen that the device was removed.
        navController.previousBackStackEntry?.savedStateHandle?.set("Result", true)
        // Popping comes last so previousBackStackEntry above still refers to the screen being
        // returned to.
        navController.popBackStack()
    }
}
