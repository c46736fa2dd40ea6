/*
 * Reads the stored voice pairing set once and publishes one speaker-only device address.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.voiceXLPairPreferences
import com.calvoto.fyardage.viewmodel.DeviceTypeViewModel
import kotlinx.coroutines.flow.firstOrNull

suspend fun DeviceTypeViewModel.LoadSpeakerAddress() {
    // Takes only the first emission; the value becomes null when nothing is emitted or no pair
    // lacks a remote address.
    speakerOnlyDeviceAddr.value = context
        .voiceXLPairPreferences
        .data
        .firstOrNull()
        ?.pairSet
        ?.find { it.remoteAddress == null }
        ?.speakerAddress
}
