/*
 * Function object that, when invoked, navigates the held controller to RootNav's privacy policy
 * route.
 */
package app.terms.callbacks

import androidx.navigation.NavHostController
import com.calvoto.fyardage.ui.navigation.RootNav

class NavigateToPrivacyPolicy(val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(RootNav.PrivacyPolicy.route)
    }
}
