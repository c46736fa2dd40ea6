package app.coroutines

import com.calvoto.fyardage.viewmodel.ConfigAimL20ViewModel
import com.calvoto.golfbuddydevicemanager.service.device.L20Device

/**
 * A null device skips the request.
 */
internal suspend fun ConfigAimL20ViewModel.configAimSlopeSender(slope: L20Device.Slope) {
    device.value?.requestSlope(slope)
}
