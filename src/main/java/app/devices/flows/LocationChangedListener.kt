package app.devices.flows

import android.location.Location
import com.calvoto.golfbuddydevicemanager.service.LocationService
import com.google.android.gms.location.LocationListener

class LocationChangedListener(private val locationService: LocationService) : LocationListener {
    /**
     * Called when the device's location has changed.
     *
     * @param location The new location, as a Location object.
     */
    override fun onLocationChanged(location: Location) {
        // tryEmit never suspends, so it fits this plain callback; if the flow cannot take the
        // value now, the location is dropped.
        locationService.locationFlow.tryEmit(location)
    }
}
