/*
 * Wraps a unit callback and forwards each selected unit to it unchanged.
 */
package app.config.callbacks

import com.calvoto.golfbuddydevicemanager.service.device.L20Device

class UnitForwardLambda(
    val onUnitSelected: (L20Device.Unit) -> Unit,
) : (L20Device.Unit) -> Unit {
    override fun invoke(unit: L20Device.Unit) {
        onUnitSelected(unit)
    }
}
