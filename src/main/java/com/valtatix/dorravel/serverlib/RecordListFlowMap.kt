/*
 * Adapts a flow of RecordForRoom lists into a flow of Record lists. Each emitted list becomes one
 * list of the same size and order.
 */
package com.valtatix.dorravel.serverlib

import com.valtatix.dorravel.serverlib.model.game.record.Record
import com.valtatix.dorravel.serverlib.model.game.record.RecordForRoom

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RecordListFlowMap(private val flow: Flow<List<RecordForRoom>>) : Flow<List<Record>> {
    override suspend fun collect(collector: FlowCollector<List<Record>>) {
        flow.collect(RecordListFlowMapCollector(collector))
    }
}
