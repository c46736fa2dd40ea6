/*
 * Implements a no-argument callback that clears the chosen course and closes the dropdown, so the
 * anchor row shows its placeholder again.
 */
package app.scorecard.manual

import androidx.compose.runtime.MutableState

import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo

internal class ClearCourseAction(
    private val courseState: MutableState<NormevelInfo.CourseInfo?>,
    private val expandedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        courseState.value = null
        expandedState.value = false
    }
}
