/*
 * A navigation-options lambda that, when applied to a NavOptionsBuilder, pops the back stack up to
 * the main root route.
 */
package app.rounds.ui

import androidx.navigation.NavOptionsBuilder
import com.calvoto.fyardage.ui.navigation.RootNav

// Lambda for (NavOptionsBuilder) -> Unit
object PopUpToMainNavigation : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navOptions: NavOptionsBuilder) {
        navOptions.popUpTo(RootNav.Main.route)
    }
}
