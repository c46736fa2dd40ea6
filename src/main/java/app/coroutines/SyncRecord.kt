/*
 * Syncs a record, flagging it as a scorecard when serviceNo is 0, and returns the synced record or
 * null on failure.
 */
package app.coroutines

import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.model.game.record.Record

suspend fun SyncRecord(record: Record): Record? {
    GBDataRepository.syncRecord(record = record, isScorecard = record.serviceNo == 0).onSuccess {
        return it
    }.onFailure {
        return null
    }

    return null
}
