/*
 * Allows selection only when a connection is ready: on invoke it passes data to onSelect if the
 * first status is GattReady, or if the second is GattReady while power-save mode is not locked.
 */
package app.device.ui

import androidx.compose.runtime.MutableState
import com.calvoto.fyardage.viewmodel.DeviceManagerViewModel.DeviceData
import com.calvoto.golfbuddydevicemanager.service.device.base.ConnectionStatus

private class DeviceConnectionCheck(
    private val onSelect: (DeviceData?) -> Unit,
    private val data: DeviceData?,
    private val statusState1: MutableState<ConnectionStatus?>,
    private val statusState2: MutableState<ConnectionStatus?>,
    private val powerSaveModeLocked: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        val isReady1 = statusState1.value is ConnectionStatus.GattReady
        // The power-save lock applies only to the second status, so a ready first status still
        // selects while locked.
        val isReady2 =
            statusState2.value is ConnectionStatus.GattReady && !powerSaveModeLocked.value
        if (isReady1 || isReady2) {
            onSelect(data)
        }
    }
}
