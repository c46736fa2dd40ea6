package app.coroutines

import com.calvoto.golfbuddydevicemanager.GBDeviceManager
import com.calvoto.golfbuddydevicemanager.service.device.L20Device
import kotlinx.coroutines.flow.firstOrNull

/**
 * Lets every registered AIM L20 hibernate again (no longer kept awake), the reverse of
 * [HibernationStopper]. Only the first emitted set of registered devices is used.
 */
suspend fun HibernateL20Devices() {
    GBDeviceManager.getRegisteredDeviceSetFlow()?.firstOrNull()?.filterIsInstance<L20Device>()?.forEach { it.hibernate() }
}
