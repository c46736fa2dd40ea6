/*
 * Decodes each raw LoRa frame against the current map and club settings and emits the resulting
 * pin data onto the scanner's scan flow. It returns at once when the flow is null.
 */
package com.valtatix.smartpin

import com.valtatix.smartpin.ble.LoraDecoder
import kotlinx.coroutines.flow.Flow

internal suspend fun loraDataFlowLoop(
    loraDataFlow : Flow<ByteArray>?,
    service : SmartPinService
) {
    // Frames that arrive while mapInfo is unset are dropped, and so are frames the decoder returns
    // null for.
    loraDataFlow?.collect { loraData ->
        service.mapInfo.get()?.let { mapInfo ->
            val clubInfo = service.supportedClubs.find { x -> x.ccId == mapInfo.ccid }
            // A map whose ccid matches no supported club falls back to false.
            val helperClubUseTwoGreen = clubInfo?.useTwoGreen ?: false

            LoraDecoder.decodeSmartPinData(mapInfo, helperClubUseTwoGreen, loraData)?.run {
                service.scanner.smartPinScanFlow.tryEmit(this)
            }
        }
    }
}
