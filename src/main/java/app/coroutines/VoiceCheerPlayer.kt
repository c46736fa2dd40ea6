package app.coroutines

import com.calvoto.fyardage.support.datastore.VoiceXLPreferences
import com.calvoto.fyardage.viewmodel.ConfigVoiceXLViewModel
import com.calvoto.golfbuddydevicemanager.GBDeviceManager
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice

/**
 * Returns a suspend lambda that plays a cheering sound using the ViewModel's current voice volume.
 */
fun VoiceCheerPlayer(viewModel: ConfigVoiceXLViewModel): suspend (VoiceXLPreferences) -> Boolean =
    {
        GBDeviceManager.playCheering(
            viewModel.currentVoiceVolume.value ?: 0.25f,
            VoiceXLDevice.CheerSound.Clapping
        )
        true
    }
