/*
 * Either starts a game or goes back, selected by mode. The root loading flag keeps the two from
 * overlapping.
 */
package app.ui.screenlambdas

import androidx.navigation.NavHostController
import app.home.lambdas.PopUpToMainOptions
import com.calvoto.fyardage.ui.navigation.GameNav
import com.calvoto.fyardage.ui.navigation.RootNav
import com.calvoto.fyardage.viewmodel.RootViewModel

class NavigationBackOrGameAction(
    private val rootViewModel: RootViewModel,
    private val navController: NavHostController,
    private val mode: Int
) : Function0<Unit> {

    override fun invoke() {
        when (mode) {
            1 -> {
                // The flag is set before navigating, so the back branch of this class, in any mode
                // other than 1, does nothing until something clears the flag.
                rootViewModel.isLoading.value = true
                navController.navigate(
                    RootNav.Game.route.replace("{route}", GameNav.Start.route),
                    PopUpToMainOptions.popToMainFirst
                )
            }
            else -> {
                if (!rootViewModel.isLoading.value) {
                    navController.popBackStack()
                }
            }
        }
    }
}
