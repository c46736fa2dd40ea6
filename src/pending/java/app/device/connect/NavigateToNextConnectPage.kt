/*
 * Advances the connection guide one step: each non-final step navigates to the next route of the
 * same device, for example GBWatch_1 to GBWatch_2 to GBWatch_3.
 */
package app.device.connect

import androidx.navigation.NavHostController
import com.calvoto.fyardage.ui.navigation.ConnectDeviceNav

class NavigateToNextConnectPage(
    private val nav: ConnectDeviceNav,
    private val controller: NavHostController,
) : () -> Unit {

    override fun invoke() {
        // navigate is called without options, so the previous step stays on the back stack; final
        // steps reach else and do nothing.
        when (nav) {
            ConnectDeviceNav.AimL20_1 -> controller.navigate(ConnectDeviceNav.AimL20_2.route)
            ConnectDeviceNav.GBVoiceXL_1 -> controller.navigate(ConnectDeviceNav.GBVoiceXL_2.route)
            ConnectDeviceNav.GBVoiceXLRC_1 -> controller.navigate(ConnectDeviceNav.GBVoiceXLRC_2.route)
            ConnectDeviceNav.GBWatch_1 -> controller.navigate(ConnectDeviceNav.GBWatch_2.route)
            ConnectDeviceNav.GBWatch_2 -> controller.navigate(ConnectDeviceNav.GBWatch_3.route)
            else -> { /* DoNoting */ }
        }
    }
}
