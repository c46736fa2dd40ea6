/*
 * Callback that stores the passed device in a shared state holder and then sets a visibility flag
 * to true, so the UI that reads both can show it.
 */
package app.device.ui

import androidx.compose.runtime.MutableState
import com.calvoto.fyardage.viewmodel.DeviceManagerViewModel

class DeviceSelectAction

constructor(
    private val deviceState: MutableState<DeviceManagerViewModel.DeviceData?>,
    private val visibilityState: MutableState<Boolean>
) : (DeviceManagerViewModel.DeviceData) -> Unit {
    override fun invoke(data: DeviceManagerViewModel.DeviceData) {
        deviceState.value = data
        visibilityState.value = true
    }
}
