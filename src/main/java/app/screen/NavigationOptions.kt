/*
 * Adapts navigation builder lambdas to untyped (Any) -> Unit functions, and each constant casts
 * its argument to the builder type it needs.
 */
package app.screen

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

import com.calvoto.fyardage.ui.navigation.RootNav

private class NavigationOptions(
    private val navigationAction: (Any) -> Unit,
) : (Any) -> Unit {
    override fun invoke(navOptions: Any) {
        navigationAction(navOptions)
    }

    private companion object {
        /**
         * Throws ClassCastException if it is handed anything other than a PopUpToBuilder.
         */
        val POP_UP_TO_INCLUSIVE = NavigationOptions { navOptions ->
            (navOptions as PopUpToBuilder).inclusive = true
        }

        /**
         * Pops up to the tutorial route, and POP_UP_TO_INCLUSIVE makes that entry go too.
         */
        val NAVIGATE_TO_TUTORIAL = NavigationOptions { navOptions ->
            (navOptions as NavOptionsBuilder).popUpTo(RootNav.Tutorial.route, POP_UP_TO_INCLUSIVE)
        }
    }
}
