/*
 * Maps a device manager service status to true unless it is Ready.
 */
package app.coroutines

import com.calvoto.golfbuddydevicemanager.GBDeviceManager

class ServiceNotReadyMapper2 {
    suspend operator fun invoke(it: GBDeviceManager.ServiceStatus): Boolean {
        return it !is GBDeviceManager.ServiceStatus.Ready
    }
}
