/*
 * Callback that navigates the given controller to the course selection list route on each call.
 */
package app.scorecard.manual

import androidx.navigation.NavHostController
import com.calvoto.fyardage.ui.navigation.RootNav

class NavigateToCourseSelection(
    private val controller: NavHostController
) : () -> Unit {

    override fun invoke() {
        controller.navigate(
            RootNav.CourseSelectionList.route
        )
    }
}
