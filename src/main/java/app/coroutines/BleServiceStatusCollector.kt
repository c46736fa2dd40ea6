package app.coroutines

import com.calvoto.fyardage.viewmodel.RootViewModel
import com.calvoto.golfbuddydevicemanager.GBDeviceManager

class BleServiceStatusCollector(
    private val rootViewModel: RootViewModel,
) {
    // The status flow is a SharedFlow, so this only ends when the coroutine is cancelled.
    suspend fun run() {
        // One ServiceStatusCollector, built once around rootViewModel, receives every status
        // emission.
        GBDeviceManager.bleServiceStatusFlow.collect(ServiceStatusCollector(rootViewModel))
    }
}
