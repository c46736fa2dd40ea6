/*
 * Accepts an L20 keymap change and discards it; instance is one reusable object.
 */
package app.config.callbacks

import com.calvoto.golfbuddydevicemanager.service.device.L20Device

class KeymapChangeIgnorer : (L20Device.Keymap) -> Unit {
    override fun invoke(keymap: L20Device.Keymap) {}

    companion object {
        val instance = KeymapChangeIgnorer()
    }
}
