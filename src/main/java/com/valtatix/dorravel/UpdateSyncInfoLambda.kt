package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.support.datastore.syncDataInfo

import kotlinx.coroutines.CoroutineScope

/**
 * Stores the sync time for the given sync id; does nothing when no id is given.
 */
internal fun UpdateSyncInfoLambda(syncId: String?, syncTime: Long): suspend CoroutineScope.() -> Unit =
    {
        if (syncId != null) {
            // The store comes from the repository's shared context each time the block runs, not
            // when it is built.
            val syncDataInfo = GBDataRepository.context.syncDataInfo
            syncDataInfo.updateData(RecordSyncTimeUpdater(syncId, syncTime))
        }
    }
