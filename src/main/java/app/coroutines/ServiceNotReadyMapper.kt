/*
 * Maps a device service status to true for any status other than Ready.
 */
package app.coroutines

import com.calvoto.golfbuddydevicemanager.GBDeviceManager

class ServiceNotReadyMapper {
  suspend operator fun invoke(status: GBDeviceManager.ServiceStatus): Boolean {
    return status !is GBDeviceManager.ServiceStatus.Ready
  }
}
