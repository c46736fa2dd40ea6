/*
 * Navigation options that pop the back stack down to the sign-in destination.
 */
package app.profile

import androidx.navigation.NavOptionsBuilder
import com.calvoto.fyardage.ui.navigation.RootNav

object PopUpToSignInOptions {
    val signInOptions: NavOptionsBuilder.() -> Unit = {
        popUpTo(RootNav.SignIn.route)
    }
}
