/*
 * Wraps navigation to the RootNav terms of service route as a no-argument action bound to one
 * NavHostController.
 */
package signin

import androidx.navigation.NavHostController
import com.calvoto.fyardage.ui.navigation.RootNav
import kotlin.jvm.internal.Lambda

class TermsOfServiceNavAction(val navController: NavHostController) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // Null navOptions means default navigation behavior.
        navController.navigate(
            route = RootNav.TermsOfService.route,
            navOptions = null
        )
    }

}
