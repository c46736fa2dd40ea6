package app.config.callbacks

import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice

// Accepts a score type and does nothing with it.
object ScoreTypeIgnoreLambda : (GbWatchDevice.ScoreType) -> Unit {
    override fun invoke(scoreType: GbWatchDevice.ScoreType) {
    }
}
