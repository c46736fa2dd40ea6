/*
 * Looks up the repository's record flow for recordSeq and collects it with RoundRecordCollector,
 * which reports to producer. When no flow is returned, load finishes without doing anything.
 */
package com.calvoto.fyardage.viewmodel

import com.valtatix.dorravel.serverlib.GBDataRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope

class RoundRecordLoader(val recordSeq: Long, val viewModel: PritaNixViewModel, val producer: ProducerScope<PritaNixViewModel.LoadRecordStatus>) {
    suspend fun load(scope: CoroutineScope) {
        GBDataRepository.getRecordFlow(recordSeq)?.collect(
            RoundRecordCollector(viewModel, scope, producer)
        )
    }
}
