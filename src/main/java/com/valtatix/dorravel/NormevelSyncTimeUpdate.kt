/*
 * Returns a copy of SyncDataInfo with syncTime stored under mapKey in its last-sync map, replacing
 * any existing entry. The map is copied first, so the input is not changed. For example, key 5 and
 * time 9 applied to {5=3} give {5=9}.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.support.datastore.SyncDataInfo

class NormevelSyncTimeUpdate(
    private val mapKey: Long,
    private val syncTime: Long
) : suspend (SyncDataInfo) -> SyncDataInfo {
    override suspend fun invoke(syncDataInfo: SyncDataInfo): SyncDataInfo {
        val normevelDataLastSyncTimeMap = syncDataInfo.normevelDataLastSyncTimeMap.toMutableMap()
        normevelDataLastSyncTimeMap[mapKey] = syncTime

        return syncDataInfo.copy(
            normevelDataLastSyncTimeMap = normevelDataLastSyncTimeMap
        )
    }
}
