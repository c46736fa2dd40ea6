package com.valtatix.dorravel.serverlib

import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfoForRoom

import kotlinx.coroutines.flow.FlowCollector

class NormevelInfoListFlowMapCollector<T>(private val collector: FlowCollector<List<NormevelInfo>>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // This cast checks only for a List; a wrong element type throws when toNormevelInfo is
        // called.
        val normevelInfoList = value as List<NormevelInfoForRoom>
        collector.emit(normevelInfoList.map { it.toNormevelInfo() })
    }
}
