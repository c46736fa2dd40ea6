/*
 * Returns a copy of SyncDataInfo with recordKey mapped to syncTime in its record sync-time map.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.support.datastore.SyncDataInfo

class RecordSyncTimeUpdater(private val recordKey: String, private val syncTime: Long) : suspend (SyncDataInfo) -> SyncDataInfo {
    override suspend operator fun invoke(syncDataInfo: SyncDataInfo): SyncDataInfo = syncDataInfo.copy(
        recordDataLastSyncTimeMap = syncDataInfo.recordDataLastSyncTimeMap.toMutableMap().apply {
            put(recordKey, syncTime)
        }
    )
}
