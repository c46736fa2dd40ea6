/*
 * A do-nothing handler for Orient changes, with one companion instance for reuse.
 */
package app.config.callbacks

import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice

class OrientChangeNoOp : (VoiceXLDevice.Orient) -> Unit {
    override fun invoke(orient: VoiceXLDevice.Orient) {}

    companion object {
        val instance = OrientChangeNoOp()
    }
}
