package app.coroutines

import com.calvoto.fyardage.viewmodel.ConfigAimL20ViewModel
import com.calvoto.golfbuddydevicemanager.service.device.L20Device

/**
 * A null device skips the request; a device of another type makes the cast throw.
 */
internal suspend fun ConfigAimL20ViewModel.configAimUnitRequest(unit: L20Device.Unit) {
    (device.value as L20Device?)?.requestUnit(unit)
}
