/*
 * Wraps a course and hole index into a no-argument callback that passes the course's sequence
 * number and that index to onSelect.
 */
package app.round.ui

import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo

class CourseSelectAction(
    private val onSelect: (Long?, Int?) -> Unit,
    private val courseInfo: NormevelInfo.CourseInfo,
    private val holeIndex: Int,
) : () -> Unit {
    override fun invoke() {
        onSelect(courseInfo.golfcourseSeq, holeIndex)
    }
}
