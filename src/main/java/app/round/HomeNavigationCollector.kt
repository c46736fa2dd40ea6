/*
 * Runs on each emitted Boolean, whatever its value: it navigates to the main screen on the Home
 * tab and then shows a delete-success toast.
 */
package app.round

import androidx.navigation.NavHostController
import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.navigation.MainTabNav
import com.calvoto.fyardage.ui.navigation.RootNav
import app.ui.lambda2.NavigationLambda
import kotlinx.coroutines.flow.FlowCollector

internal class HomeNavigationCollector(
    private val navController: NavHostController,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // The root route template has its "{tabRoute}" placeholder replaced with the Home tab
        // route to build a concrete destination.
        navController.navigate(
            RootNav.Main.route.replace("{tabRoute}", MainTabNav.Home.route),
            NavigationLambda(navController, 3)
        )
        App.showToast(R.string.success_delete)
    }
}
