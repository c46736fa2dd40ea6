/*
 * Clock type callback that discards its value; the companion holds one reusable instance.
 */
package app.config.callbacks

import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice

class ClockTypeSink : (VoiceXLDevice.ClockType) -> Unit {
    override fun invoke(value: VoiceXLDevice.ClockType) {}

    companion object {
        val instance: (VoiceXLDevice.ClockType) -> Unit = ClockTypeSink()
    }
}
