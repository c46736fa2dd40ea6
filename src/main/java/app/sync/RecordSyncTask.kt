package app.sync

import com.calvoto.fyardage.App
import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.model.game.record.Record

class RecordSyncTask(val track: Record, val song: Long) {

    suspend operator fun invoke(): Result<Record> {
        val bank = track.serviceNo == 0
        val job = GBDataRepository.syncRecord(track, bank)
        // Only a successful sync removes the entry, so failed records stay in
        // backgroundSyncRecords for the next pass.
        if (job.isSuccess)
            App.backgroundSyncRecords.remove(song)
        return job
    }
}
