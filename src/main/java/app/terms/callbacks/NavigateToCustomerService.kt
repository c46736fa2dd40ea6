/*
 * Function object that, when invoked, navigates the held controller to RootNav's customer service
 * route.
 */
package app.terms.callbacks

import androidx.navigation.NavHostController
import com.calvoto.fyardage.ui.navigation.RootNav

class NavigateToCustomerService (val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(RootNav.CustomerService.route)
    }
}
