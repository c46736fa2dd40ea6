package app.config.callbacks

import androidx.navigation.NavHostController
import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.calvoto.fyardage.viewmodel.ConfigAimL20ViewModel

/**
 * Deletes the device through [ConfigAimL20ViewModel.deleteDevice], shows a toast,
 * sets "Result" on the previous back-stack entry so the prior screen can react,
 * and pops the current screen.
 */
class DeleteDeviceAndGoBack(
    private val viewModel: ConfigAimL20ViewModel,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        // Deletion is requested first, so the toast and navigation follow it regardless of
        // outcome.
        viewModel.deleteDevice()
        // String resource id of the toast message
        App.showToast(R.string.aim_l20_removed)
        // Set before popping; with no previous entry, nothing is set but the screen still pops.
        navController.previousBackStackEntry?.savedStateHandle?.set("Result", true)
        navController.popBackStack()
    }
}
