/*
 * Builds a GameRoundInfo from the current round info and creates a round record from it. On
 * success, the record is marked unsynced, gets cached scores and shots, and is queued for
 * background sync. The producer then gets true, or false on failure, and is closed.
 */
package app.coroutines

import com.calvoto.fyardage.App
import com.calvoto.fyardage.viewmodel.GameViewModel
import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.model.game.GameRoundInfo
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun SaveRoundRecordFlow(viewModel: GameViewModel, producerScope: ProducerScope<Boolean>) {
    // If there is no round info, nothing is sent, and awaitClose suspends until the channel is
    // closed or cancelled elsewhere.
    viewModel.onRoundInfo.value?.let { roundInfo ->
        GameRoundInfo(
            1,
            telradexNameEng = roundInfo.telradexNameEng,
            telradexNameLocal = roundInfo.telradexNameLocal,
            telradexSeq = roundInfo.telraDexSeq,
            inCourseHoleCnt = roundInfo.inCourseHoleCnt,
            inCourseNameEng = roundInfo.inCourseNameEng,
            inCourseNameLocal = roundInfo.inCourseNameLocal,
            inCourseSeq = roundInfo.inCourseSeq ?: 0,
            outCourseHoleCnt = roundInfo.outCourseHoleCnt,
            outCourseNameEng = roundInfo.outCourseNameEng,
            outCourseNameLocal = roundInfo.outCourseNameLocal,
            outCourseSeq = roundInfo.outCourseSeq ?: 0,
            roundDate = roundInfo.roundDate
        ).run {
            GBDataRepository.createRoundRecord(this)
        }.onSuccess { createdRecord ->
            createdRecord.isSynced = false
            // The modify time is set to the current epoch milliseconds.
            createdRecord.modifyDate = System.currentTimeMillis()

            createdRecord.insertRoundScoreCacheData(viewModel.scoreCacheList)

            createdRecord.insertRoundShotCacheData(viewModel.shotCacheList)

            App.addBackgroundSyncRecord(createdRecord)

            producerScope.trySend(true)
            // Closing right after the send means the collector gets exactly one value and
            // awaitClose below returns.
            producerScope.close()
        }.onFailure {
            it.let {
                producerScope.trySend(false)
                producerScope.close()
            }
        }
    }

    producerScope.awaitClose { }
}
