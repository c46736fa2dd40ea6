/*
 * Each time it is invoked, it navigates the given NavHostController to the device manager route.
 */
package app.round.ui

import androidx.navigation.NavHostController
import com.calvoto.fyardage.ui.navigation.RootNav

internal class NavigateToDeviceManagerAction(
    private val navController: NavHostController,
) : Function0<Unit> {
    override fun invoke() {
        navController.navigate(RootNav.DeviceManager.route)
    }
}
