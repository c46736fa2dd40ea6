/*
 * Wraps navigation to the SignInNav email sign-up route as a no-argument action bound to one
 * NavHostController.
 */
package signin

import androidx.navigation.NavHostController
import com.calvoto.fyardage.ui.navigation.SignInNav
import kotlin.jvm.internal.Lambda

class SignUpEmailNavAction(val navController: NavHostController) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // Null navOptions means default navigation behavior.
        navController.navigate(
            route = SignInNav.SignUpEmail.route,
            navOptions = null
        )
    }

}
