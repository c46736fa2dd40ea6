package app.flows.lambda

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.home.lambdas.PopUpToMainOptions
import com.calvoto.fyardage.ui.navigation.GameNav
import com.calvoto.fyardage.ui.navigation.RootNav

/**
 * Clears the given state flag and navigates to the game finish route.
 * kind 0 is used by the main nav screen, any other value by the main home screen.
 */
internal class NavFinishAction(
    val navController: NavHostController,
    val state: MutableState<Boolean>,
    val kind: Int
) : () -> Unit {

    /**
     * Both branches clear the flag before navigating and reach the same finish route. Only the
     * pop-up options differ.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                state.value = false
                // Pops up to main, so the finish screen sits directly above the main route.
                navController.navigate(
                    RootNav.Game.route.replace("{route}", GameNav.Finish.route),
                    PopUpToMainAction
                )
            }

            else -> {
                state.value = false
                // Takes its back stack options from PopUpToMainOptions instead of popping to main
                // here.
                navController.navigate(
                    RootNav.Game.route.replace("{route}", GameNav.Finish.route),
                    PopUpToMainOptions.popToMainThird
                )
            }
        }
    }
}
