package app.ui.scorecard

import androidx.navigation.NavHostController

import com.calvoto.fyardage.ui.navigation.RootNav

/**
 * Can be passed wherever a () -> Unit callback is expected. Navigates to MibeTo.
 */
class MibeToNavAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(RootNav.MibeTo.route)
    }
}
