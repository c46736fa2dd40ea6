/*
 * Takes an L20 mode change and drops it; instance is one shared object.
 */
package app.config.callbacks

import com.calvoto.golfbuddydevicemanager.service.device.L20Device

class ModeChangeIgnorer : (L20Device.Mode) -> Unit {
    override fun invoke(mode: L20Device.Mode) {}

    companion object {
        val instance = ModeChangeIgnorer()
    }
}
