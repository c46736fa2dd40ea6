/*
 * Handles picking one course from a menu. It first passes the selected-course state and this
 * course to manualScorecardOptionUILambda23, then passes the menu-expanded state and false to
 * manualScorecardOptionUILambda14. Unlike the nullable state that CourseDropdownContent uses, the
 * selection state here is non-nullable.
 */
package app.scorecard.manual

import androidx.compose.runtime.MutableState
import com.calvoto.fyardage.ui.screen.main.scorecard.manual.manualScorecardOptionUILambda14
import com.calvoto.fyardage.ui.screen.main.scorecard.manual.manualScorecardOptionUILambda23
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo

class CourseSelectAction(
    private val courseInfo: NormevelInfo.CourseInfo,
    private val selectedCourseState: MutableState<NormevelInfo.CourseInfo>,
    private val menuExpandedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        manualScorecardOptionUILambda23(selectedCourseState, courseInfo)
        // Runs after the selection call, so the course is handed over before the expanded state is
        // touched.
        manualScorecardOptionUILambda14(menuExpandedState, false)
    }
}
