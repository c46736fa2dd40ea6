/*
 * Supplies a DisposableEffect body that launches two coroutines in coroutineScope and cancels both
 * when the effect is disposed. One runs DeviceInitTask with device and statusState, and the other
 * copies voiceDevice's status into voiceStatusState through DeviceStatusMonitor.
 */
package app.device.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLRCDevice
import com.calvoto.golfbuddydevicemanager.service.device.base.ConnectionStatus
import com.calvoto.golfbuddydevicemanager.service.device.base.GBDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class DeviceEffectStarter(
    private val coroutineScope: CoroutineScope,
    private val device: GBDevice?,
    private val statusState: MutableState<ConnectionStatus?>,
    private val voiceDevice: VoiceXLRCDevice?,
    private val voiceStatusState: MutableState<ConnectionStatus?>
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val deviceJob = coroutineScope.launch {
            DeviceInitTask(device, statusState).run()
        }
        val voiceJob = coroutineScope.launch {
            DeviceStatusMonitor(voiceDevice, voiceStatusState).monitor()
        }
        // Without these cancels, the collection in DeviceStatusMonitor would keep writing
        // voiceStatusState for as long as the flow emits, even after the effect leaves
        // composition.
        return scope.onDispose {
            deviceJob.cancel()
            voiceJob.cancel()
        }
    }
}
