/*
 * A shared callback for clock type changes that ignores its argument and does nothing.
 */
package app.config.callbacks

import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice

class ClockTypeChangeNoOp : (VoiceXLDevice.ClockType) -> Unit {
    override fun invoke(clockType: VoiceXLDevice.ClockType) {}

    companion object {
        val instance = ClockTypeChangeNoOp()
    }
}
