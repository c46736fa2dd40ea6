package device.coroutines

import com.calvoto.golfbuddydevicemanager.service.LocationService
import android.location.Location
import com.calvoto.golfbuddydevicemanager.service.device.L20Device
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun L20CollectLocationUpdates(
    binder: LocationService.ServiceBinder,
    device: L20Device,
) {
    // Suspends until the location flow ends or this coroutine is cancelled; one L20UpdateLocation
    // instance handles every update.
    binder.locationFlow.collect(L20UpdateLocation(device))
}

/** Keeps the phone's latest position on the laser, where a shot takes it. */
internal class L20UpdateLocation(private val device: L20Device) : FlowCollector<Location> {
    override suspend fun emit(value: Location) {
        device.lastPosition = value
    }
}
