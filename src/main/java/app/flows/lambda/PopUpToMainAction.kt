/*
 * Navigation option that pops the back stack up to the main route, leaving the main destination
 * itself in place.
 */
package app.flows.lambda

import androidx.navigation.NavOptionsBuilder
import com.calvoto.fyardage.ui.navigation.RootNav

internal object PopUpToMainAction : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(RootNav.Main.route) {}
    }
}
