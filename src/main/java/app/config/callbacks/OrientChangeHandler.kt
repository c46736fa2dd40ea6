/*
 * Wraps an Orient callback in a class; each invoke passes the orient unchanged to onOrientChange.
 */
package app.config.callbacks

import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice

class OrientChangeHandler(
    private val onOrientChange: (VoiceXLDevice.Orient) -> Unit
) : (VoiceXLDevice.Orient) -> Unit {
    override fun invoke(orient: VoiceXLDevice.Orient) {
        onOrientChange(orient)
    }
}
