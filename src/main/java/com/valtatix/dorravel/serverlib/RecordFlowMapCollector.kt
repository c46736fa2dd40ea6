/*
 * Gets RecordForRoom values from RecordFlowMap and passes each one downstream after toRecord
 * converts it.
 */
package com.valtatix.dorravel.serverlib

import com.valtatix.dorravel.serverlib.model.game.record.Record
import com.valtatix.dorravel.serverlib.model.game.record.RecordForRoom

import kotlinx.coroutines.flow.FlowCollector

class RecordFlowMapCollector<T>(private val collector: FlowCollector<Record>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a RecordForRoom throws ClassCastException.
        val record = value as RecordForRoom
        collector.emit(record.toRecord())
    }
}
