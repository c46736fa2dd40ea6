/*
 * When invoked, navigates the given controller to the course selection list route.
 */
package mibeto.ui.lambdas

import androidx.navigation.NavHostController

import com.calvoto.fyardage.ui.navigation.RootNav

class NavigateCourseSelection(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(RootNav.CourseSelectionList.route)
    }
}
