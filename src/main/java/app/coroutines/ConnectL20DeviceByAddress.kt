/*
 * Finds the device with the given address in the first emitted set of registered devices. If it is
 * an L20Device, its two view model jobs are restarted, it begins config observing and it becomes
 * the view model's device; otherwise the device is set to null.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.ConfigAimL20ViewModel
import com.calvoto.golfbuddydevicemanager.GBDeviceManager
import com.calvoto.golfbuddydevicemanager.service.device.L20Device
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

suspend fun ConnectL20DeviceByAddress(viewModel: ConfigAimL20ViewModel, macAddress: String) {
    // Only the first emission of the flow is read, so a device registered later is not seen; a
    // null flow, an empty set or no address match all give null.
    val connectedDevice = GBDeviceManager.registeredDeviceSetFlow?.firstOrNull()
        ?.firstOrNull { it.info.address == macAddress }
        ?.let { device ->
            if (device is L20Device) {
                // The old job is cancelled before it is replaced, so only one collector feeds this
                // view model.
                viewModel.configJob?.run {
                    if (!isCancelled) cancel()
                }
                viewModel.configJob = viewModel.viewModelScope.launch {
                    device.collectL20Notifications(viewModel)
                }

                viewModel.statusJob?.run {
                    if (!isCancelled) cancel()
                }
                viewModel.statusJob = viewModel.viewModelScope.launch {
                    updateL20ConnectedState(device, viewModel)
                }
                // The settings screen shows what the laser answers now.
                device.startConfigObserving()

                device
            } else {
                null
            }
        }
    // Clearing the device here turns later keymap and mode requests into no-ops.
    viewModel.device.value = connectedDevice
}
