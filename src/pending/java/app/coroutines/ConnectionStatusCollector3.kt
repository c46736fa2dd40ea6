package app.coroutines

import app.collectors.CourseCollector
import com.calvoto.fyardage.viewmodel.ConfigAimL20ViewModel
import com.calvoto.golfbuddydevicemanager.service.device.L20Device

suspend fun connectionStatusCollector3(
    device: L20Device,
    viewModel: ConfigAimL20ViewModel
) {
    // Suspends until the status flow completes or the caller is cancelled.
    device.connectionStatusFlow
        .collect(CourseCollector(4, device, viewModel))
}
