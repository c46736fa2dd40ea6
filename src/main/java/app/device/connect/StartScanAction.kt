/*
 * Serves as a no-argument callback that maps the chosen ConnectDeviceNav entry to a
 * GBDeviceManager scan type and starts that scan on the view model.
 */
package app.device.connect

import com.calvoto.fyardage.ui.navigation.ConnectDeviceNav
import com.calvoto.fyardage.viewmodel.DeviceScannerViewModel
import com.calvoto.golfbuddydevicemanager.GBDeviceManager

class StartScanAction(
    val viewModel: DeviceScannerViewModel,
    val nav: ConnectDeviceNav
) : () -> Unit {
    override fun invoke() {
        // There is no else branch, so each ConnectDeviceNav entry must map here; for example
        // GBWatch_3 maps to GB_WATCH_DEVICE, and both AimL20 entries map to L20_DEVICE.
        val scanType = when (nav) {
            ConnectDeviceNav.AimL20_1, ConnectDeviceNav.AimL20_2 -> {
                GBDeviceManager.ScanType.L20_DEVICE
            }
            ConnectDeviceNav.GBVoiceXL_1, ConnectDeviceNav.GBVoiceXL_2 -> {
                GBDeviceManager.ScanType.VOICE_XL_DEVICE
            }
            ConnectDeviceNav.GBVoiceXLRC_1, ConnectDeviceNav.GBVoiceXLRC_2 -> {
                GBDeviceManager.ScanType.VOICE_XL_RC_DEVICE
            }
            ConnectDeviceNav.GBWatch_1, ConnectDeviceNav.GBWatch_2, ConnectDeviceNav.GBWatch_3 -> {
                GBDeviceManager.ScanType.GB_WATCH_DEVICE
            }
        }

        viewModel.startScan(scanType)
    }
}
