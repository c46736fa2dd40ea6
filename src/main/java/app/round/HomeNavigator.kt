/*
 * Collects a Boolean flow by navigating to the main screen's Home tab and showing a toast that the
 * round was saved. The emitted value is ignored, so each emission does both, whether it is true or
 * false.
 */
package app.round

import androidx.navigation.NavHostController
import app.ui.lambda2.NavigationLambda
import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.navigation.MainTabNav
import com.calvoto.fyardage.ui.navigation.RootNav
import kotlinx.coroutines.flow.FlowCollector

class HomeNavigator(private val navController: NavHostController) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        val route = RootNav.Main.route.replace("{tabRoute}", MainTabNav.Home.route)
        navController.navigate(route, NavigationLambda(navController, 1))
        App.showToast(R.string.game_round_upload_saved)
    }
}
