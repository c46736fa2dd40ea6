package app.coroutines

import app.collectors.CourseCollector
import com.calvoto.fyardage.viewmodel.GameViewModel
import com.calvoto.golfbuddydevicemanager.service.device.base.GBDevice

/**
 * Extension function to collect connection status changes for a GBDevice and update the GameViewModel accordingly.
 */
suspend fun GBDevice.DeviceConnectionCollector(viewModel: GameViewModel) {
    // Suspends until connectionStatusFlow completes; every emitted status goes to the same
    // CourseCollector instance.
    connectionStatusFlow.collect(
        CourseCollector( 5, viewModel, this@DeviceConnectionCollector)
    )
}
