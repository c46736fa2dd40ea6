/*
 * Bridges a callback-based repository load into a coroutine producer: it registers a GdsCallback,
 * requests CC data for ccId, and suspends until the channel closes, then unregisters the callback.
 */
package com.calvoto.fyardage

import com.valtatix.gds.loadCCData
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun ProducerScope<Boolean>.produceCcData(ccId: String) {
    val callback = GdsCallback(this)
    App.gdsRepository.addCallback(callback)
    App.gdsRepository.loadCCData(
        ccId,
        true,
        false,
        true,
        true,
        43200L
    )
    awaitClose {
        App.gdsRepository.removeCallback(callback)
    }
}
