/*
 * Maps device service status events onto the root view model's device connection status map.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.RootViewModel
import com.calvoto.golfbuddydevicemanager.GBDeviceManager
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class ServiceStatusCollector(
    private val viewModel: RootViewModel,
) : FlowCollector<GBDeviceManager.ServiceStatus> {
    override suspend fun emit(value: GBDeviceManager.ServiceStatus) {
        when (value) {
            GBDeviceManager.ServiceStatus.Ready -> {
                Timber.d("GBDeviceManager.ServiceStatus.Ready")
                // Once the service is ready, the view model reads connection statuses from
                // GBDeviceManager's map.
                viewModel.deviceConnectionStatusMap = GBDeviceManager.deviceConnectionStatusMap
            }

            GBDeviceManager.ServiceStatus.Stop -> {
                Timber.d("GBDeviceManager.ServiceStatus.Stop")
                // On stop the map becomes null, so readers of it must handle null.
                viewModel.deviceConnectionStatusMap = null
            }

            // MissingPermission only logs, and the map keeps whatever it held before.
            GBDeviceManager.ServiceStatus.MissingPermission -> {
                Timber.d("GBDeviceManager.ServiceStatus.MissingPermission")
            }
        }
    }
}
