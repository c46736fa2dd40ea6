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
    memberSeq: Long,
    viewModel: ManualScorecardViewModel
) {
    // With no start course, the start hole type and course seq fall back to 0 and its names stay
    // null. The end course is always required.
    val input = GameRoundInfo(
        entrantId = 0,
        telradexNameEng = normevelInfo.telradexNameEng,
        telradexNameLocal = normevelInfo.telradexNameLocal,
        telradexSeq = normevelInfo.telradexSeq,
        startHoleType = startCourse?.holeCnt ?: 0,
        startCourseNameEng = startCourse?.courseNameEng,
        startCourseNameLocal = startCourse?.courseNameLocal,
        startCourseSeq = startCourse?.golfcourseSeq ?: 0,
        endHoleType = endCourse.holeCnt,
        endCourseNameEng = endCourse.courseNameEng,
        endCourseNameLocal = endCourse.courseNameLocal,
        endCourseSeq = endCourse.golfcourseSeq,
        memberSeq = memberSeq,
    )

    // On success the producer is left open so the save launched in viewModelScope can report
    // through it. Only failure closes it here.
    fun onSucceed(record: Record) {
        viewModel.viewModelScope.launch {
            scope.recordSaveBlock(record, viewModel, scope)
        }
    }

    GBDataRepository.createRoundRecord(record = input, putterTrack = true)
        .onSuccess { record -> onSucceed(record) }
        .onFailure {
            scope.trySend(false)
            scope.close()
        }
    // Suspends until the channel is closed, which keeps the producer alive for the launched save.
    scope.awaitClose { }
}
