package app.coroutines

import com.calvoto.fyardage.viewmodel.GameViewModel
import com.calvoto.golfbuddydevicemanager.service.device.base.ConnectionStatus
import com.calvoto.golfbuddydevicemanager.service.device.base.GBDevice

/**
 * Extension function to collect connection status changes for a GBDevice and update the GameViewModel accordingly.
 */
suspend fun GBDevice.DeviceConnectionCollector(viewModel: GameViewModel) {
    // Suspends until connectionStatusFlow completes; a device counts as connected once its GATT is
    // ready.
    connectionStatusFlow.collect { status ->
        viewModel.deviceConnectionList.remove(this@DeviceConnectionCollector)
        if (status is ConnectionStatus.GattReady) viewModel.deviceConnectionList.add(this@DeviceConnectionCollector)
    }
}
