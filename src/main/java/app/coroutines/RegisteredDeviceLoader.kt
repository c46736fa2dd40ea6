/*
 * Waits until the device manager's BLE service reports Ready, then follows the set of registered
 * devices. Each new set is compared with the previous one to decide whether the watch connection
 * state should become DISCONNECT, and is then handed to a WatchDeviceCollector. previousDevices
 * carries the last set from one emission to the next.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.RootViewModel
import com.calvoto.golfbuddydevicemanager.GBDeviceManager
import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice
import com.calvoto.golfbuddydevicemanager.service.device.base.GBDevice
import timber.log.Timber
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.first

class RegisteredDeviceLoader(
    private val viewModel: RootViewModel
) {
    suspend fun load() {
        // dropWhile followed by first suspends until the first Ready status and discards every
        // status before it; later status changes are not observed.
        GBDeviceManager.getBleServiceStatusFlow()
            .dropWhile {
                it != GBDeviceManager.ServiceStatus.Ready
            }
            .first()

        var previousDevices : Collection<GBDevice> = emptyList()
        // Answers the course requests of each registered watch.
        val watchDeviceCollector = WatchDeviceCollector(Ref.ObjectRef<List<Job>>().apply { element = emptyList() }, viewModel)
        // Because of the safe call, a null flow ends load at once without collecting anything.
        GBDeviceManager.getRegisteredDeviceSetFlow()
            ?.collect { devices ->
                run {
                    Timber.d("VTTTT collect : size=${previousDevices.size}")
                    // On the first emission, or whenever the previous set was empty, the presence
                    // of any watch in the new set is enough to set DISCONNECT.
                    if (previousDevices.isEmpty()) {
                        if (devices.firstOrNull { dev -> dev is GbWatchDevice } != null) {
                            GBDeviceManager.setWatchConnectionInfoFlow(WatchConnectionState.DISCONNECT)
                            Timber.d("VTTTT collect : cant file watch")
                        }
                    } else {
                        val prevWatchDevice = previousDevices.firstOrNull { dev ->
                            dev is GbWatchDevice
                        }
                        val curWatchDevice = devices.firstOrNull { dev ->
                            dev is GbWatchDevice
                        }
                        Timber.d("VTTTT restored watch state : $prevWatchDevice $curWatchDevice ${GBDeviceManager.watchConnectionInfoFlow.value}")
                        // A watch that was registered before and is missing now sets DISCONNECT,
                        // unless the state is already CONNECT.
                        if (prevWatchDevice != null && curWatchDevice == null
                            && GBDeviceManager.watchConnectionInfoFlow.value != WatchConnectionState.CONNECT
                        ) {
                            GBDeviceManager.setWatchConnectionInfoFlow(WatchConnectionState.DISCONNECT)
                            Timber.d("VTTTT restored watch state")
                        }
                    }
                }
                previousDevices = devices
                watchDeviceCollector.emit(devices)
            }
    }
}
