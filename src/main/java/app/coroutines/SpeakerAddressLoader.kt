package app.coroutines

import com.calvoto.fyardage.support.datastore.voiceXLPairPreferences
import com.calvoto.fyardage.viewmodel.DeviceScannerViewModel
import kotlinx.coroutines.flow.firstOrNull

/**
 * Loads the persisted speaker address from the [voiceXLPairPreferences] DataStore and
 * stores it in [DeviceScannerViewModel.oddSpeakerDeviceAddress].
 *
 * Uses the first saved VoiceXLPair whose `remoteAddress` is null.
 * Sets null if no such entry exists or if the DataStore is empty.
 */
class SpeakerAddressLoader(private val viewModel: DeviceScannerViewModel) {
    suspend fun load() {
        // Reads only the current stored snapshot, not later changes. Entries with a non-null
        // remoteAddress are skipped, and if none remain the result is null.
        viewModel.oddSpeakerDeviceAddress.value = viewModel.context.voiceXLPairPreferences.data.firstOrNull()?.pairSet?.firstOrNull { it.remoteAddress == null }?.speakerAddress
    }
}
