/*
 * Navigates to the Home tab of the main route each time the flow emits, and ignores the value. The
 * mode only picks the code passed to NavigationLambda for the navigation options: 2 for mode 0,
 * and 4 for any other mode.
 */
package app.round

import androidx.navigation.NavHostController
import app.ui.lambda2.NavigationLambda
import com.calvoto.fyardage.ui.navigation.MainTabNav
import com.calvoto.fyardage.ui.navigation.RootNav
import kotlinx.coroutines.flow.FlowCollector

class NavigateHomeCollector(
    private val navController: NavHostController,
    private val mode: Int
) : FlowCollector<Boolean> {

    private suspend fun handleEmit(value: Boolean) {
        when (mode) {
            0 -> {
                // The route template's "{tabRoute}" placeholder is replaced with the Home tab
                // route to give a concrete destination.
                val route = RootNav.Main.route.replace("{tabRoute}", MainTabNav.Home.route)
                navController.navigate(route, NavigationLambda(navController, 2))
            }
            else -> {
                val route = RootNav.Main.route.replace("{tabRoute}", MainTabNav.Home.route)
                navController.navigate(route, NavigationLambda(navController, 4))
            }
        }
    }

    override suspend fun emit(value: Boolean) {
        when (mode) {
            0 -> handleEmit(value)
            else -> handleEmit(value)
        }
    }
}
