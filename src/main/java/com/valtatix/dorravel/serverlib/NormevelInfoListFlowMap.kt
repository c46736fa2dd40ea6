package com.valtatix.dorravel.serverlib

import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfoForRoom

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each emitted list to NormevelInfo, keeping the element order and one output per input list.
 */
class NormevelInfoListFlowMap(private val flow: Flow<List<NormevelInfoForRoom>>) : Flow<List<NormevelInfo>> {
    override suspend fun collect(collector: FlowCollector<List<NormevelInfo>>) {
        flow.collect(NormevelInfoListFlowMapCollector(collector))
    }
}
