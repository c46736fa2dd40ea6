/*
 * Finds the registered device with the given address and, if it is a GbWatchDevice, stores it as
 * the view model's device state and starts fresh settings and connection collectors for it. If
 * there is no registry flow, no match, or the match is not a watch, the device state becomes null
 * and the existing jobs are left running.
 */
package app.coroutines

import androidx.lifecycle.viewModelScope
import com.calvoto.fyardage.viewmodel.ConfigGbWatchViewModel
import com.calvoto.golfbuddydevicemanager.GBDeviceManager
import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

internal suspend fun ConnectWatchDevice(viewModel: ConfigGbWatchViewModel, address: String) =
    run {
        // The whole right side, including the job launches inside apply, runs before deviceState
        // is assigned.
        viewModel.deviceState.value =
            GBDeviceManager.registeredDeviceSetFlow?.firstOrNull()?.find {
                it.info.address == address
            }?.let { device ->
                if (device is GbWatchDevice) device else null
            }?.apply {
                // Restart both collectors for the selected watch, cancelling any still running
                if (viewModel.backgroundJob?.isCancelled == false) viewModel.backgroundJob?.cancel()
                // Each new coroutine gets the device directly through this@apply, not by reading
                // deviceState.
                viewModel.backgroundJob =
                    viewModel.viewModelScope.launch { GbWatchSettingsObserver(this@apply, viewModel).collect() }
                if (viewModel.pendingJob?.isCancelled == false) viewModel.pendingJob?.cancel()
                viewModel.pendingJob =
                    viewModel.viewModelScope.launch { watchConnectionCollector(this@apply, viewModel) }
            }
    }
