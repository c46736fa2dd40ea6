/*
 * Zero-argument action that navigates the held NavHostController to GameNav.Finish's route each
 * time it is invoked.
 */
package app.ui.waiting

import androidx.navigation.NavHostController
import com.calvoto.fyardage.ui.navigation.GameNav

class NavigateToFinishAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(GameNav.Finish.route)
    }
}
