/*
 * Callback that deletes the passed device through the view model, shows a confirmation toast, and
 * then sets the shared visibility state to false, hiding whatever it controls.
 */
package app.device.ui

import androidx.compose.runtime.MutableState
import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.calvoto.fyardage.viewmodel.DeviceManagerViewModel

class DeleteDeviceAction

constructor(
    private val viewModel: DeviceManagerViewModel,
    private val visibilityState: MutableState<Boolean>
) : (DeviceManagerViewModel.DeviceData) -> Unit {
    override fun invoke(data: DeviceManagerViewModel.DeviceData) {
        viewModel.deleteDevice(data)
        App.showToast(R.string.device_deleted)
        visibilityState.value = false
    }
}
