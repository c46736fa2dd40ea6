/*
 * Navigates the held controller to RootNav.ManualScorecard.route each time it is invoked as a ()
 * -> Unit callback.
 */
package app.ui.scorecard

import androidx.navigation.NavHostController

import com.calvoto.fyardage.ui.navigation.RootNav

class ManualScorecardNavAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(RootNav.ManualScorecard.route)
    }
}
