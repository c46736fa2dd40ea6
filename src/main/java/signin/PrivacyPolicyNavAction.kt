/*
 * Wraps navigation to the RootNav privacy policy route as a no-argument action bound to one
 * NavHostController.
 */
package signin

import androidx.navigation.NavHostController
import com.calvoto.fyardage.ui.navigation.RootNav
import kotlin.jvm.internal.Lambda

class PrivacyPolicyNavAction(val navController: NavHostController) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // Null navOptions means default navigation behavior.
        navController.navigate(
            route = RootNav.PrivacyPolicy.route,
            navOptions = null
        )
    }

}
