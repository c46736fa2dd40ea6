/*
 * Implements a no-argument callback bound to one course. Invoking it makes that course the
 * selection in shared state and closes the dropdown.
 */
package app.scorecard.manual

import androidx.compose.runtime.MutableState

import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo

internal class CourseSelectAction2(
    private val course: NormevelInfo.CourseInfo,
    private val selectedCourseState: MutableState<NormevelInfo.CourseInfo?>,
    private val expandedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        selectedCourseState.value = course
        expandedState.value = false
    }

}
