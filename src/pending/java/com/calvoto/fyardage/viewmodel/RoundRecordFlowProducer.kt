/*
 * Feeds Record values into a producer by launching RoundRecordLoader in the view model's scope and
 * holding the producer open until its consumer closes.
 */
package com.calvoto.fyardage.viewmodel

import androidx.lifecycle.viewModelScope
import app.coroutines.CancelJobAction
import com.valtatix.dorravel.serverlib.model.game.record.Record
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

class RoundRecordFlowProducer(
    private val viewModel: PritaNixViewModel,
    private val roundSeq: Long,
) {
    suspend fun ProducerScope<Record?>.produceRecords() {
        val job = viewModel.viewModelScope.launch {
            RoundRecordLoader(
                viewModel = viewModel,
                roundSeq = roundSeq,
                producerScope = this@produceRecords,
            ).invoke()
        }

        // The loader runs in viewModelScope, not the producer's scope, so closing the flow does
        // not stop it alone; the job is handed to CancelJobAction here.
        awaitClose {
            CancelJobAction().cancel(job)
        }
    }
}
