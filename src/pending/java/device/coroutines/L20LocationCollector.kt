package device.coroutines

import com.calvoto.golfbuddydevicemanager.service.LocationService
import com.calvoto.golfbuddydevicemanager.service.device.L20Device

private suspend fun L20CollectLocationUpdates(
    binder: LocationService.ServiceBinder,
    device: L20Device,
) {
    // Suspends until the location flow ends or this coroutine is cancelled; one L20UpdateLocation
    // instance handles every update.
    binder.locationFlow.collect(L20UpdateLocation(device))
}
