package app.coroutines

import com.calvoto.golfbuddydevicemanager.GBDeviceManager

class ServiceNotReadyMapper {
  suspend operator fun invoke(it: GBDeviceManager.ServiceStatus): Boolean {
    // Any status other than Ready maps to true.
    return it !is GBDeviceManager.ServiceStatus.Ready
  }
}
