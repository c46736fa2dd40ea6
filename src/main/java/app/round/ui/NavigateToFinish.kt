/*
 * A no-argument action that navigates the given controller to the Finish route.
 */
package app.round.ui

import androidx.navigation.NavHostController

import com.calvoto.fyardage.ui.navigation.GameNav

class NavigateToFinish(
    private val controller: NavHostController
) : Function0<Unit> {
    override fun invoke() = controller.navigate(GameNav.Finish.route)
}
