/*
 * Wraps navigation to the SignInNav email sign-in route as a no-argument action bound to one
 * NavHostController.
 */
package signin

import androidx.navigation.NavHostController
import com.calvoto.fyardage.ui.navigation.SignInNav
import kotlin.jvm.internal.Lambda

class SignInEmailNavAction(val navController: NavHostController) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // Null navOptions means default navigation behavior.
        navController.navigate(
            route = SignInNav.SignInEmail.route,
            navOptions = null
        )
    }

}
