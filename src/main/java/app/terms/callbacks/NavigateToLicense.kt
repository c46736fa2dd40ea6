/*
 * Function object that navigates the held controller to RootNav's license route on each call.
 */
package app.terms.callbacks

import androidx.navigation.NavHostController
import com.calvoto.fyardage.ui.navigation.RootNav

class NavigateToLicense(val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(RootNav.License.route)
    }
}
