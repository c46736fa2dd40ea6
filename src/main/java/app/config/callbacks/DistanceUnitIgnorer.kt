/*
 * Callback for distance-unit changes that discards the value; instance offers one shared object to
 * reuse.
 */
package app.config.callbacks

import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice

class DistanceUnitIgnorer : (GbWatchDevice.DistanceUnit) -> Unit {
    override fun invoke(distanceUnit: GbWatchDevice.DistanceUnit) {}

    companion object {
        val instance = DistanceUnitIgnorer()
    }
}
