package app.coroutines

import com.calvoto.golfbuddydevicemanager.GBDeviceManager
import com.calvoto.golfbuddydevicemanager.service.device.L20Device
import kotlinx.coroutines.flow.firstOrNull
import timber.log.Timber

/**
 * Stops hibernation mode on all registered [L20Device] instances.
 *
 * It obtains the current set of registered devices, logs each one via [Timber], and calls
 * [L20Device.stopHibernation] on every [L20Device]. Other devices are not modified.
 */
class HibernationStopper {
    suspend fun stop() {
        // Only the first emitted set is used. A null flow, or a flow that completes without
        // emitting, leaves every device untouched.
        GBDeviceManager.getRegisteredDeviceSetFlow()?.firstOrNull()?.let { deviceSet ->
            for (device in deviceSet) {
                Timber.d("registeredDevice ${device.info.address}")
                if (device is L20Device) device.stopHibernation()
            }
        }
    }
}
