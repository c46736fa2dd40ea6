/*
 * Function object that, when invoked, navigates the held controller to RootNav's location terms
 * info route.
 */
package app.terms.callbacks

import androidx.navigation.NavHostController
import com.calvoto.fyardage.ui.navigation.RootNav

class NavigateToTermsOfLocation(val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(RootNav.TermsOfLocationInfo.route)
    }
}
