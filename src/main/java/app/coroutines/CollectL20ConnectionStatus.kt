/*
 * Watches one L20 device's connection status for as long as its flow runs and raises a global
 * warning on each disconnect.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.GameViewModel
import com.calvoto.golfbuddydevicemanager.service.device.L20Device
import com.calvoto.golfbuddydevicemanager.service.device.base.ConnectionStatus
import kotlinx.coroutines.flow.FlowCollector

suspend fun GameViewModel.collectL20ConnectionStatus(device: L20Device) {
    device.connectionStatusFlow.collect(
        FlowCollector { status ->
            if (status is ConnectionStatus.Disconnected) {
                // Only Disconnected sets the warning, and every other status leaves it as it is.
                globalWarningException.value = DeviceWarningException.BrodcastTimeoutException(device)
            }
        }
    )
}
