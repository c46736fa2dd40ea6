/*
 * When invoked, it navigates to the in-course waiting destination on the given controller.
 */
package app.round

import androidx.navigation.NavHostController
import com.calvoto.fyardage.ui.navigation.GameNav

internal class NavigateToWaitingAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(GameNav.InCourseWaiting.route)
    }
}
