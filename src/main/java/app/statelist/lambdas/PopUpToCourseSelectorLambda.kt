/*
 * Navigation options that pop the back stack up to the course selector route, leaving that
 * destination on the stack.
 */
package app.statelist.lambdas

import androidx.navigation.NavOptionsBuilder
import com.calvoto.fyardage.ui.navigation.CourseSelectorNav

object PopUpToCourseSelectorLambda : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(CourseSelectorNav.CourseSelector.route)
    }
}
