/*
 * Publishes one record to the round-detail view model whenever the flow emits; the emitted Boolean
 * is never read, so true and false do the same.
 */
package app.collectors

import com.calvoto.fyardage.support.datastore.RoundInfo
import com.calvoto.fyardage.support.stats.SingleRecordStats
import com.calvoto.fyardage.viewmodel.PritaNixViewModel
import com.valtatix.dorravel.serverlib.model.game.record.Record
import kotlinx.coroutines.flow.FlowCollector

/** Once a record's holes are built, the round detail shows the record: its round info and stats. */
class CourseCollector(private val viewModel: PritaNixViewModel, private val record: Record) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Index 0 is the out course and index 1 the in course; getOrNull returns null when the
        // list is shorter, so a one-course record gets null in-course names and seq and a hole
        // count of 0.
        val outCourse = record.roundCourseList.getOrNull(0)
        val inCourse = record.roundCourseList.getOrNull(1)
        viewModel.record.value = record
        viewModel.roundInfo.value = RoundInfo(
            serviceType = record.serviceNo ?: Record.SERVICE_TYPE_GOLF_GPS,
            telraDexSeq = record.telradexSeq,
            telradexNameEng = record.telradexNameEng.orEmpty(),
            telradexNameLocal = record.telradexNameLocal.orEmpty(),
            roundDate = record.roundDate,
            outCourseSeq = outCourse?.golfCourseSeq,
            outCourseNameEng = outCourse?.courseNameEng,
            outCourseNameLocal = outCourse?.courseNameLocal,
            outCourseHoleCnt = outCourse?.courseHoleCnt ?: 0,
            inCourseSeq = inCourse?.golfCourseSeq,
            inCourseNameEng = inCourse?.courseNameEng,
            inCourseNameLocal = inCourse?.courseNameLocal,
            inCourseHoleCnt = inCourse?.courseHoleCnt ?: 0,
        )
        // Stats are built from the same record after the round info is set.
        viewModel.recordStats.value = SingleRecordStats(record)
    }
}
