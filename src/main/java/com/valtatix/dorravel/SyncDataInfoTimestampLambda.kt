/*
 * Returns a copy of SyncDataInfo whose countryDataLastSyncTime is the current epoch milliseconds.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.support.datastore.SyncDataInfo

object SyncDataInfoTimestampLambda {
    operator fun invoke(syncInfo: SyncDataInfo) = syncInfo.copy(countryDataLastSyncTime = System.currentTimeMillis())
}
