/*
 * Emits one Boolean through a producer scope and then closes the channel. On success, the record
 * is rebuilt from the view model's cached scores, shots, diary memo and photos. It is then stored
 * back in the view model, queued for background sync and turned into new stats.
 */
package app.coroutines

import com.calvoto.fyardage.App
import com.calvoto.fyardage.support.stats.SingleRecordStats
import com.calvoto.fyardage.viewmodel.PritaNixViewModel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * [PritaNixViewModel]의 record에 캐시 데이터를 반영하고 백그라운드 동기화 대상에 추가한 뒤
 * 성공 여부를 전송하는 producer.
 */
class SyncRecordProducer(private val model: PritaNixViewModel) {
    suspend fun ProducerScope<Boolean>.syncRecord() {
        val current = model.record.value
        if (current == null) {
            send(false)
            close()
        } else {
            val copiedRecord = current
                .insertRoundScoreCacheData(model.scoreCacheList)
                .insertRoundShotCacheData(model.shotCacheList)
                .insertRoundDiaryCacheData(model.diaryMemo.value, model.photoCacheList)
            // The record is marked unsynced and given a new modify time before it is shared.
            copiedRecord.isSynced = false
            copiedRecord.modifyDate = System.currentTimeMillis()
            model.record.value = copiedRecord
            App.addBackgroundSyncRecord(copiedRecord)
            model.recordStats.value = SingleRecordStats(copiedRecord)
            send(true)
            close()
        }
        // awaitClose suspends until the channel is closed, and close has already run on both
        // paths, so it returns right away.
        awaitClose { }
    }
}
