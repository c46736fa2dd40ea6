/*
 * Turns the repository's ready or failed notice into a single Boolean on the producer channel,
 * then closes the channel, which ends awaitClose in produceCcData.
 */
package com.calvoto.fyardage

import com.valtatix.gds.GDSRepository
import kotlinx.coroutines.channels.ProducerScope
import timber.log.Timber

class GdsCallback(private val producerScope: ProducerScope<Boolean>) : GDSRepository.Callback {
    override fun onCCDataFailed(ccID: String, error: Int) {
        Timber.d("onCCDataFailed")
        // On failure, the CC data for that id is removed before false is sent.
        App.gdsRepository.removeCCData(ccID)
        producerScope.trySend(false)
        producerScope.close()
    }

    override fun onCCDataReady(ccID: String) {
        Timber.d("onCCDataReady")
        producerScope.trySend(true)
        producerScope.close()
    }
}
