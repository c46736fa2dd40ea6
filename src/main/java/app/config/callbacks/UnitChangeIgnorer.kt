/*
 * Receives an L20 unit change and ignores it; instance is one shared object.
 */
package app.config.callbacks

import com.calvoto.golfbuddydevicemanager.service.device.L20Device

class UnitChangeIgnorer : (L20Device.Unit) -> Unit {
    override fun invoke(unit: L20Device.Unit) {}

    companion object {
        val instance = UnitChangeIgnorer()
    }
}
