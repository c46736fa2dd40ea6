/*
 * When invoked, navigates the given controller to the partner search route.
 */
package mibeto.ui.lambdas

import androidx.navigation.NavHostController

import com.calvoto.fyardage.ui.navigation.MibeToNav

class NavigatePartnerSearch(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(MibeToNav.PartnerSearch.route)
    }
}
