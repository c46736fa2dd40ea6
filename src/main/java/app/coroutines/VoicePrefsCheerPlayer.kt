/*
 * Maps the stored cheer sound to the device's cheer sound and plays it at the stored volume,
 * returning true unconditionally.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.VoiceXLPreferences
import com.calvoto.golfbuddydevicemanager.GBDeviceManager
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice

/**
 * Plays a cheering sound based on the provided VoiceXL preferences and returns true.
 */
fun VoicePrefsCheerPlayer(voicePreferences: VoiceXLPreferences): Boolean {
    // The when is used as a value with no else branch, so a new CheerSound entry without a
    // matching branch here stops compilation.
    val deviceSound = when (voicePreferences.cheerSound) {
        VoiceXLPreferences.CheerSound.Clapping -> VoiceXLDevice.CheerSound.Clapping
        VoiceXLPreferences.CheerSound.Cheering -> VoiceXLDevice.CheerSound.Cheering
    }
    GBDeviceManager.playCheering(
        voicePreferences.voiceVolume,
        deviceSound
    )

    return true
}
