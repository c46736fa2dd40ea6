/*
 * Starts per-device background work each time a set of devices is emitted. For every device in the
 * set, any live job recorded for it in the view model's job maps is cancelled and replaced by a
 * new viewModelScope job, so re-emitting a device restarts its work rather than running it twice.
 * Every device gets a connection job. VoiceXLRC devices also get a notification observer, and L20
 * devices get a notification observer plus a connection-status watcher.
 */
package app.coroutines

import androidx.lifecycle.viewModelScope
import com.calvoto.fyardage.viewmodel.GameViewModel
import com.calvoto.golfbuddydevicemanager.service.device.L20Device
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLRCDevice
import com.calvoto.golfbuddydevicemanager.service.device.base.GBDevice
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class DeviceSetCollector(
    private val viewModel: GameViewModel
) : FlowCollector<Set<GBDevice>> {
    /**
     * Returns without waiting for the launched jobs, which run until a later emission cancels them
     * or viewModelScope ends.
     */
    override suspend fun emit(value: Set<GBDevice>) {
        value.forEach { device ->
            // Job 생성 및 관리
            if (viewModel.deviceConnectionCheckJobMap[device]?.isCancelled == false) viewModel.deviceConnectionCheckJobMap[device]?.cancel()
            // A device with no entry yields null, so the cancel is skipped and the first job is
            // simply stored.
            viewModel.deviceConnectionCheckJobMap[device] =
                viewModel.viewModelScope.launch {
                    device.DeviceConnectionCollector(viewModel)
                }
            if (device is VoiceXLRCDevice) {
                try {
                    if (viewModel.voiceXLRCCommunicationJobMap[device]?.isCancelled == false) viewModel.voiceXLRCCommunicationJobMap[device]?.cancel()
                    viewModel.voiceXLRCCommunicationJobMap[device] =
                        viewModel.viewModelScope.launch {
                            VoiceXLNotificationObserver(device, viewModel).observe()
                        }
                } catch (e: Exception) {
                }
            }
            if (device is L20Device) {
                try {
                    if (viewModel.l20CommunicationJobMap[device]?.isCancelled == false) viewModel.l20CommunicationJobMap[device]?.cancel()
                    viewModel.l20CommunicationJobMap[device] =
                        viewModel.viewModelScope.launch {
                            L20NotificationObserver(device, viewModel).observe()
                        }

                    // This second L20 job raises the global warning when the device disconnects.
                    if (viewModel.l20AliveJobMap[device]?.isCancelled == false) viewModel.l20AliveJobMap[device]?.cancel()
                    viewModel.l20AliveJobMap[device] =
                        viewModel.viewModelScope.launch {
                            viewModel.collectL20ConnectionStatus(device)
                        }
                } catch (e : Exception) {

                }
            }
        }
    }

}
