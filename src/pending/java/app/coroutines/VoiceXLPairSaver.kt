package app.coroutines

import com.calvoto.fyardage.support.datastore.voiceXLPairPreferences
import com.calvoto.fyardage.viewmodel.ConfigVoiceXLViewModel
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLRCDevice

suspend fun voiceXLPairSaver(viewModel: ConfigVoiceXLViewModel, device: VoiceXLDevice) {
    // Overwrites the stored pairing in one DataStore update; rcAddress gets null when the remote
    // is absent or not a VoiceXLRCDevice.
    viewModel.context.voiceXLPairPreferences.updateData { preferences ->
        preferences.toBuilder()
            .setVoiceXLDeviceSeq(device.deviceSeq)
            .setAddress(device.address)
            .setName(device.name)
            .setRcAddress((device.remoteDevice as? VoiceXLRCDevice)?.address)
            .build()
    }
}
