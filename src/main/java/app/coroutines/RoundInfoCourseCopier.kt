package app.coroutines

import com.calvoto.fyardage.support.datastore.RoundInfo
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo

/**
 * Creates a copy of a [roundInfo] record with the course fields replaced by values from
 * [courseInfo].
 *
 * Replaces: golfcourse seq, English & local course names, and hole count, and sets the
 * current course to the in course (index 1).
 * Leaves [roundInfo]'s `outCourseHoleCnt` unchanged.
 */
class RoundInfoCourseCopier(private val courseInfo: NormevelInfo.CourseInfo) {

    fun copy(roundInfo: RoundInfo): RoundInfo {
        // Only the in-course fields and the current course change. Passing outCourseHoleCnt explicitly has
        // the same effect as leaving it out of copy.
        return roundInfo.copy(
            inCourseSeq = courseInfo.golfcourseSeq,
            inCourseNameEng = courseInfo.courseNameEng,
            inCourseNameLocal = courseInfo.courseNameLocal,
            inCourseHoleCnt = courseInfo.holeCnt,
            currentCourseIndex = 1,
            outCourseHoleCnt = roundInfo.outCourseHoleCnt
        )
    }
}
