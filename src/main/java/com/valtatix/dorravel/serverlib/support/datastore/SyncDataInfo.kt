package com.valtatix.dorravel.serverlib.support.datastore

import kotlinx.serialization.Serializable

// 동기화 정보
@Serializable
data class SyncDataInfo(
    val recordDataLastSyncTimeMap: Map<String, Long> = emptyMap(),
    val countryDataLastSyncTime: Long = 0L,
    val normevelDataLastSyncTimeMap: Map<Long, Long> = emptyMap()
)
