/*
 * Collects the altitude download flow for one ID and stores the last qualifying payload in a
 * shared reference.
 */
package com.valtatix.gds.server

import kotlin.jvm.internal.Ref

class AltitudeDownload(
    private val service: GdsService,
    private val ccID: String,
    private val result: Ref.ObjectRef<ByteArray>
) {

    suspend operator fun invoke() {
        service.downloadAltitudeData(ccID).collect {
            if (it is GdsService.DownloadState.Success) {
                // Payloads of 100 bytes or fewer are ignored; later ones overwrite earlier.
                if (it.data.size > 100) {
                    result.element = it.data
                }
            }
        }
    }

}
