/*
 * When invoked, builds the ConnectGBVoiceXLRC route for the given device and navigates there with
 * the PopUpToDeviceManager options.
 */
package app.device.connect

import androidx.navigation.NavHostController
import app.device.ui.PopUpToDeviceManager
import com.calvoto.fyardage.ui.navigation.RootNav
import com.calvoto.golfbuddydevicemanager.service.device.base.GBDevice

class NavigateToSpeakerConnect(
    private val controller: NavHostController,
    private val device: GBDevice,
) : () -> Unit {

    override fun invoke() {
        // The device address replaces every {speakerDeviceAddr} placeholder; a route without it
        // passes through unchanged.
        val route = RootNav.ConnectGBVoiceXLRC.route.replace(
            oldValue = "{speakerDeviceAddr}",
            newValue = device.info.address
        )
        controller.navigate(route, PopUpToDeviceManager)
    }
}
