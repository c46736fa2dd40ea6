/*
 * Publishes an edited record to the manual scorecard view model and caches its score data. It then
 * emits a single true value and closes the producer, so a collector sees exactly one completion
 * signal.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.RoundInfo
import com.calvoto.fyardage.support.datastore.editRoundScoreData
import com.calvoto.fyardage.viewmodel.ManualScorecardViewModel
import com.valtatix.dorravel.serverlib.model.game.record.Record
import kotlinx.coroutines.channels.ProducerScope

// Marks the record as changed, publishes its round info, caches its score data and signals completion.
internal suspend fun ProducerScope<Boolean>.syncManualScorecard(
    record: Record,
    viewModel: ManualScorecardViewModel
) {
    record.isSynced = false
    record.modifyDate = System.currentTimeMillis()
    viewModel.pendingCourseInfoState.value = record
    // The first course is the out course and the second is the in course. A missing course gives
    // null fields and a hole count of 0, so a single-course round has inCourseHoleCnt 0.
    val outCourse = record.roundCourseList.getOrNull(0)
    val inCourse = record.roundCourseList.getOrNull(1)
    viewModel.roundInfo.value = RoundInfo(
        serviceType = 0,
        telraDexSeq = record.telradexSeq,
        telradexNameLocal = record.telradexNameLocal.orEmpty(),
        telradexNameEng = record.telradexNameEng.orEmpty(),
        roundDate = record.roundDate,

        outCourseSeq = outCourse?.golfCourseSeq,
        outCourseNameEng = outCourse?.courseNameEng,
        outCourseNameLocal = outCourse?.courseNameLocal,
        outCourseHoleCnt = outCourse?.courseHoleCnt ?: 0,

        inCourseSeq = inCourse?.golfCourseSeq,
        inCourseNameEng = inCourse?.courseNameEng,
        inCourseNameLocal = inCourse?.courseNameLocal,
        inCourseHoleCnt = inCourse?.courseHoleCnt ?: 0
    )
    viewModel.context.editRoundScoreData.updateData { roundScoreMapper(record) }

    // trySend does not suspend, and a value that cannot be delivered is dropped. close then ends
    // the flow.
    trySend(true)
    close()
}
