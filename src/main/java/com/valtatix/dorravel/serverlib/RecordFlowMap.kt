/*
 * Adapts a flow of RecordForRoom into a flow of Record. Collecting it collects the wrapped flow
 * and converts each value in order.
 */
package com.valtatix.dorravel.serverlib

import com.valtatix.dorravel.serverlib.model.game.record.Record
import com.valtatix.dorravel.serverlib.model.game.record.RecordForRoom

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RecordFlowMap(private val flow: Flow<RecordForRoom>) : Flow<Record> {
    override suspend fun collect(collector: FlowCollector<Record>) {
        flow.collect(RecordFlowMapCollector(collector))
    }
}
