/*
 * Orientation callback that ignores its VoiceXLDevice orient; the companion keeps one instance.
 */
package app.config.callbacks

import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice

class OrientSink : (VoiceXLDevice.Orient) -> Unit {
    override fun invoke(value: VoiceXLDevice.Orient) {}

    companion object {
        val instance: (VoiceXLDevice.Orient) -> Unit = OrientSink()
    }
}
