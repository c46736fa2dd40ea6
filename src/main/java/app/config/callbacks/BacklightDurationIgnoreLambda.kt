package app.config.callbacks

import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice

// Accepts a backlight duration and does nothing with it.
object BacklightDurationIgnoreLambda : (GbWatchDevice.BacklightDuration) -> Unit {
    override fun invoke(duration: GbWatchDevice.BacklightDuration) {
    }
}
