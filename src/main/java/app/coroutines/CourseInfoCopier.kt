/*
 * Returns a copy of the round info whose in-course sequence, English and local names and hole
 * count come from the given course info.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.RoundInfo
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo

internal fun RoundInfo.CourseInfoCopier(courseInfo: NormevelInfo.CourseInfo): RoundInfo {
    return this.copy(
        inCourseSeq = courseInfo.golfcourseSeq,
        inCourseNameEng = courseInfo.courseNameEng,
        inCourseNameLocal = courseInfo.courseNameLocal,
        inCourseHoleCnt = courseInfo.holeCnt
    )
}
