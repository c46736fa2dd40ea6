/*
 * Creates a scorecard round record on the server from the chosen courses and round date, and
 * reports the outcome through the producer channel. If the repository call fails, it sends false
 * and closes the channel at once. If it succeeds, the record goes to syncManualScorecard, and this
 * function sends nothing itself on that path.
 */
package app.coroutines

import androidx.lifecycle.viewModelScope
import com.calvoto.fyardage.viewmodel.ManualScorecardViewModel
import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.model.game.GameRoundInfo
import com.valtatix.dorravel.serverlib.model.game.record.Record
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

suspend fun createRecordProducer(
    scope: ProducerScope<Boolean>,
    normevelInfo: NormevelInfo,
    startCourse: NormevelInfo.CourseInfo?,
    endCourse: NormevelInfo.CourseInfo,
    roundDate: Long,
    viewModel: ManualScorecardViewModel
) {
    // The out course (endCourse) is always required. With no in course (startCourse), its hole
    // count and course seq fall back to 0 and its names stay null.
    val input = GameRoundInfo(
        telradexNameEng = normevelInfo.telradexNameEng,
        telradexNameLocal = normevelInfo.telradexNameLocal,
        telradexSeq = normevelInfo.telradexSeq,
        inCourseHoleCnt = startCourse?.holeCnt ?: 0,
        inCourseNameEng = startCourse?.courseNameEng,
        inCourseNameLocal = startCourse?.courseNameLocal,
        inCourseSeq = startCourse?.golfcourseSeq ?: 0,
        outCourseHoleCnt = endCourse.holeCnt,
        outCourseNameEng = endCourse.courseNameEng,
        outCourseNameLocal = endCourse.courseNameLocal,
        outCourseSeq = endCourse.golfcourseSeq,
        roundDate = roundDate,
    )

    // The sync is launched in viewModelScope rather than in the producer's scope, so it runs as a
    // separate coroutine that the producer does not wait on.
    fun onSucceed(record: Record) {
        viewModel.viewModelScope.launch {
            scope.syncManualScorecard(record, viewModel)
        }
    }

    GBDataRepository.createRoundRecord(gameRoundInfo = input, isScorecard = true)
        .onSuccess { record -> onSucceed(record) }
        .onFailure {
            scope.trySend(false)
            scope.close()
        }
    // Suspends until the channel is closed, either by the failure branch above or by code on the
    // success path; if nothing closes it, the producer stays suspended.
    scope.awaitClose { }
}
