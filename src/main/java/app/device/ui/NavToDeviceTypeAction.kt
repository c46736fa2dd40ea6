/*
 * Callback that navigates to the device type route as it is, with no placeholder to fill.
 */
package app.device.ui

import androidx.navigation.NavHostController
import com.calvoto.fyardage.ui.navigation.RootNav

class NavToDeviceTypeAction

constructor(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(RootNav.DeviceType.route)
    }
}
