/*
 * When invoked, navigates the given controller to the photo scoring help route.
 */
package mibeto.ui.lambdas

import androidx.navigation.NavHostController

import com.calvoto.fyardage.ui.navigation.RootNav

class NavigatePhotoScoringHelp(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(RootNav.PhotoScoringHelp.route)
    }
}
