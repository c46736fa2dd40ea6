/*
 * Uploads one record through GBDataRepository, marking whether it is a scorecard, and drops its
 * round from App.backgroundSyncRecords only on success, so failed uploads stay queued for retry.
 */
package app.sync

import com.calvoto.fyardage.App
import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.model.game.record.Record

class RecordSyncTask(val record: Record, val roundSeq: Long) {

    suspend operator fun invoke(): Result<Record> {
        val isScorecard = record.serviceNo == Record.SERVICE_TYPE_SCORE_CARD
        val result = GBDataRepository.syncRecord(record, isScorecard)
        if (result.isSuccess)
            App.backgroundSyncRecords.remove(roundSeq)
        return result
    }
}
