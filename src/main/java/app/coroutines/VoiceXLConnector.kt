/*
 * Finds the registered device at speakerAddress and, if it is a VoiceXLDevice, looks up its paired
 * remote address in the pair preferences and then that remote device. A remote found as
 * VoiceXLRCDevice gets a connection status collector; the speaker's notification and status
 * observer jobs are replaced and both devices published. Any other speaker result only clears
 * speakerDevice.
 */
package app.coroutines

import androidx.lifecycle.viewModelScope
import com.calvoto.fyardage.support.datastore.voiceXLPairPreferences
import com.calvoto.fyardage.viewmodel.ConfigVoiceXLViewModel
import com.calvoto.golfbuddydevicemanager.GBDeviceManager
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLRCDevice
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

suspend fun ConfigVoiceXLViewModel.VoiceXLConnector(speakerAddress: String) {
    // firstOrNull reads only the first emitted set; a missing flow, an empty flow or an unmatched
    // address all give null.
    val speakerDeviceResult =
        GBDeviceManager.registeredDeviceSetFlow?.firstOrNull()?.find { it.info.address == speakerAddress }
    if (speakerDeviceResult is VoiceXLDevice) {
        val remoteAddress =
            context.voiceXLPairPreferences.data.firstOrNull()?.pairSet?.find { it.speakerAddress == speakerAddress }?.remoteAddress
        val remoteDeviceResult = if (remoteAddress != null) {
            GBDeviceManager.registeredDeviceSetFlow?.firstOrNull()
                ?.find { it.info.address == remoteAddress }
        } else null

        if (remoteDeviceResult is VoiceXLRCDevice) {
            pendingJob = viewModelScope.launch(block = {
                ConnectionStatusCollector(remoteDeviceResult, this@VoiceXLConnector).collect()
            })
        }
        remoteDevice.value = remoteDeviceResult as? VoiceXLRCDevice

        // Each old job is cancelled before being replaced, so collectors for an earlier speaker
        // stop.
        speakerJob?.takeUnless { it.isCancelled }?.cancel()
        speakerJob = viewModelScope.launch(block = {
            collectVoiceXLNotifications(this@VoiceXLConnector, speakerDeviceResult)
        })

        remoteJob?.takeUnless { it.isCancelled }?.cancel()
        remoteJob = viewModelScope.launch(block = {
            ConnectionStatusObserver(this@VoiceXLConnector, speakerDeviceResult).observe()
        })

        speakerDevice.value = speakerDeviceResult
    } else {
        speakerDevice.value = null
    }
}
