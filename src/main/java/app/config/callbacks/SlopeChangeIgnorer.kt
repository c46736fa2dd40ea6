/*
 * Receives an L20 slope change and discards it; instance gives one reusable object.
 */
package app.config.callbacks

import com.calvoto.golfbuddydevicemanager.service.device.L20Device

class SlopeChangeIgnorer : (L20Device.Slope) -> Unit {
    override fun invoke(slope: L20Device.Slope) {}

    companion object {
        val instance = SlopeChangeIgnorer()
    }
}
