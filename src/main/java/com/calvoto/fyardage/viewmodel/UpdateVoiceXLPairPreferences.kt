/*
 * Deletes a speaker's saved VoiceXL pairing by filtering pairSet on the speaker address and
 * writing back a copy.
 */
package com.calvoto.fyardage.viewmodel

import com.calvoto.fyardage.support.datastore.voiceXLPairPreferences

suspend fun UpdateVoiceXLPairPreferences(viewModel: DeviceManagerViewModel, device: DeviceManagerViewModel.DeviceData) {
    viewModel.context.voiceXLPairPreferences.updateData { pref ->
        val oldSet = pref.pairSet.toMutableSet()
        // Any DeviceData other than VoiceXLData throws here, so updateData writes nothing.
        oldSet.removeIf { pair -> pair.speakerAddress == (device as DeviceManagerViewModel.VoiceXLData).speakerDevice.info.address }
        pref.copy(pairSet = oldSet)
    }
}
