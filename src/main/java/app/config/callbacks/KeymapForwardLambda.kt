/*
 * Wraps a keymap callback and forwards each selected keymap to it unchanged.
 */
package app.config.callbacks

import com.calvoto.golfbuddydevicemanager.service.device.L20Device

class KeymapForwardLambda(
    val onKeymapSelected: (L20Device.Keymap) -> Unit,
) : (L20Device.Keymap) -> Unit {
    override fun invoke(keymap: L20Device.Keymap) {
        onKeymapSelected(keymap)
    }
}
