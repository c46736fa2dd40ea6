/*
 * Wraps the nav controller so callers can open the forgot-password route with a single no-argument
 * call.
 */
package app.signin.compose

import androidx.navigation.NavHostController
import com.calvoto.fyardage.ui.navigation.SignInNav

class ForgotPasswordNavigation (private val navController: NavHostController) {
    fun navigate () {
        navController.navigate(SignInNav.ForgotPassword.route)
    }
}
