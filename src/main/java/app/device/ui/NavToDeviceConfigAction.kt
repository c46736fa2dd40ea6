/*
 * Callback that opens the config screen matching the device data's subtype. It fills the route's
 * {deviceAddr} placeholder with that device's address. Data of any type other than the three
 * handled here matches no branch and causes no navigation.
 */
package app.device.ui

import androidx.navigation.NavHostController
import com.calvoto.fyardage.ui.navigation.RootNav
import com.calvoto.fyardage.viewmodel.DeviceManagerViewModel

class NavToDeviceConfigAction

constructor(private val navController: NavHostController) :
    (DeviceManagerViewModel.DeviceData) -> Unit {
    override fun invoke(data: DeviceManagerViewModel.DeviceData) {
        when (data) {
            is DeviceManagerViewModel.AimL20Data -> {
                val route = RootNav.ConfigAimL20.route
                val address = data.device.info.address
                // With ignoreCase false the placeholder must match exactly. For example, a route
                // such as "config/{deviceAddr}" with address "A" becomes "config/A".
                navController.navigate(route.replace("{deviceAddr}", address, false))
            }
            is DeviceManagerViewModel.VoiceXLData -> {
                val route = RootNav.ConfigVoiceXL.route
                // Voice XL data holds its address on speakerDevice rather than on device.
                val address = data.speakerDevice.info.address
                navController.navigate(route.replace("{deviceAddr}", address, false))
            }
            is DeviceManagerViewModel.GbWatchData -> {
                val route = RootNav.ConfigGbWatch.route
                val address = data.device.info.address
                navController.navigate(route.replace("{deviceAddr}", address, false))
            }
        }
    }
}
