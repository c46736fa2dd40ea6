/*
 * Closes the screen in three steps: clears the given flag, shows the msg_savedevice toast, then
 * pops the navigation back stack.
 */
package app.config.callbacks

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.calvoto.fyardage.App
import com.calvoto.fyardage.R

class DismissScreenAction(
    private val state: MutableState<Boolean>,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        state.value = false
        App.showToast(R.string.msg_savedevice)
        navController.popBackStack()
    }
}
