/*
 * Wraps a score-type callback as a function object that can be passed wherever a (ScoreType) ->
 * Unit is expected, forwarding each value unchanged.
 */
package app.config.callbacks

import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice

class ScoreTypeChangeHandler(
    private val onChange: (GbWatchDevice.ScoreType) -> Unit
) : (GbWatchDevice.ScoreType) -> Unit {
    override fun invoke(type: GbWatchDevice.ScoreType) {
        onChange(type)
    }
}
