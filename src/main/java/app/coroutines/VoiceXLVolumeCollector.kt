/*
 * Plays the cheering sound at the current voice volume, or at 0.25 when no volume is set, once the
 * VoiceXL preferences first emit.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.voiceXLPreferences
import com.calvoto.fyardage.viewmodel.ConfigVoiceXLViewModel
import com.calvoto.golfbuddydevicemanager.GBDeviceManager
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice
import kotlinx.coroutines.flow.first

class VoiceXLVolumeCollector(private val viewModel: ConfigVoiceXLViewModel) {
  suspend fun collect() {
    viewModel.context.voiceXLPreferences.data.first {
      GBDeviceManager.playCheering(
        viewModel.currentVoiceVolume.value ?: 0.25f,
        VoiceXLDevice.CheerSound.Cheering
      )
      // Returning true stops first at the first value, so each call plays the sound once.
      return@first true
    }
  }
}
