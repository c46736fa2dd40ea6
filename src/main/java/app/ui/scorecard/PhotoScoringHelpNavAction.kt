/*
 * Navigates the held controller to RootNav.PhotoScoringHelp.route; each invocation issues a new
 * navigate call.
 */
package app.ui.scorecard

import androidx.navigation.NavHostController

import com.calvoto.fyardage.ui.navigation.RootNav

class PhotoScoringHelpNavAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(RootNav.PhotoScoringHelp.route)
    }
}
