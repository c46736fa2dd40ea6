/*
 * Mirrors the L20 device's connection status into the view model, setting connected to true only
 * while the status is GattReady.
 */
package app.coroutines

import com.calvoto.golfbuddydevicemanager.service.device.base.ConnectionStatus
import com.calvoto.fyardage.viewmodel.ConfigAimL20ViewModel
import com.calvoto.golfbuddydevicemanager.service.device.L20Device

suspend fun updateL20ConnectedState(
    device: L20Device,
    viewModel: ConfigAimL20ViewModel
) {
    // Suspends for as long as the flow keeps emitting.
    device.connectionStatusFlow
        .collect { viewModel.isConnected.value = it is ConnectionStatus.GattReady }
}
