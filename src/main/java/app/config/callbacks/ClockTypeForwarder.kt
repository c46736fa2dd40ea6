/*
 * Wraps a clock-type lambda as a function object and passes each call straight to
 * onClockTypeSelected, unchanged.
 */
package app.config.callbacks

import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice

class ClockTypeForwarder(
    val onClockTypeSelected: (VoiceXLDevice.ClockType) -> Unit,
) : (VoiceXLDevice.ClockType) -> Unit {
    override fun invoke(type: VoiceXLDevice.ClockType) = onClockTypeSelected(type)
}
