/*
 * Wraps a distance-unit handler as a function object, so calling it passes the chosen unit
 * straight to onUnitSelected.
 */
package app.config.callbacks

import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice

internal class DistanceUnitCallback(val onUnitSelected: (GbWatchDevice.DistanceUnit) -> Unit) :
    (GbWatchDevice.DistanceUnit) -> Unit {
    override fun invoke(unit: GbWatchDevice.DistanceUnit) {
        onUnitSelected.invoke(unit)
    }
}
