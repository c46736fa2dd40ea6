/*
 * Builds a suspend lambda that reads VoiceXL preferences and plays a distance announcement through
 * GBDeviceManager, returning true in every case, the same (VoiceXLPreferences) -> Boolean shape
 * that VoiceCheerPlayer returns.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.support.datastore.VoiceXLPreferences
import com.calvoto.fyardage.viewmodel.ConfigVoiceXLViewModel
import com.calvoto.golfbuddydevicemanager.GBDeviceManager
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice
import com.calvoto.golfbuddydevicemanager.support.GolfPlayer

/**
 * When useVoiceInfo is false nothing plays, but the lambda still returns true.
 */
fun DistanceVoicePlayer(viewModel: ConfigVoiceXLViewModel,unit: UserPreferences.Unit): suspend (VoiceXLPreferences) -> Boolean =
    { voicePreferences ->
        if (voicePreferences.useVoiceInfo) {
            // Volume falls back to 0.5f when currentVoiceVolume holds null; voice types other than
            // Female map to Male, and guide types other than Center map to Full.
            GBDeviceManager.playDistanceVoice(
                viewModel.currentVoiceVolume.value ?: 0.5f,
                if (voicePreferences.voiceType == VoiceXLPreferences.VoiceType.Female) VoiceXLDevice.VoiceType.Female
                else VoiceXLDevice.VoiceType.Male,
                if (voicePreferences.voiceGuideType == VoiceXLPreferences.VoiceGuideType.Center) VoiceXLDevice.VoiceGuideType.Center
                else VoiceXLDevice.VoiceGuideType.Full,
                GolfPlayer.GreenType.LEFT,
                if(unit == UserPreferences.Unit.Meter) GolfPlayer.Unit.Meter else GolfPlayer.Unit.Yard ,
                999,
                999,
                999
            )
        }
        true
    }
