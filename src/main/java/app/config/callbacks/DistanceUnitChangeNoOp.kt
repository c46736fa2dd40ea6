/*
 * A shared handler for distance unit changes that accepts the new unit and takes no action.
 */
package app.config.callbacks

import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice

class DistanceUnitChangeNoOp : (GbWatchDevice.DistanceUnit) -> Unit {
    override fun invoke(distanceUnit: GbWatchDevice.DistanceUnit) {}

    companion object {
        val instance = DistanceUnitChangeNoOp()
    }
}
