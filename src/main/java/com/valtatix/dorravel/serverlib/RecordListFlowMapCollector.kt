/*
 * Converts each incoming list element by element with toRecord and emits one list for each input;
 * an empty list emits an empty list.
 */
package com.valtatix.dorravel.serverlib

import com.valtatix.dorravel.serverlib.model.game.record.Record
import com.valtatix.dorravel.serverlib.model.game.record.RecordForRoom

import kotlinx.coroutines.flow.FlowCollector

class RecordListFlowMapCollector<T>(private val collector: FlowCollector<List<Record>>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val recordList = value as List<RecordForRoom>
        collector.emit(recordList.map { it.toRecord() })
    }
}
