/*
 * A callback that navigates the given controller to the route of RootNav.GuideAimL20 each time it
 * is invoked.
 */
package app.config.callbacks

import androidx.navigation.NavHostController

import com.calvoto.fyardage.ui.navigation.RootNav

class NavigateToGuideAction(
    private val navController: NavHostController,
) : () -> Unit {

    override fun invoke() {
        navController.navigate(RootNav.GuideAimL20.route)
    }
}
