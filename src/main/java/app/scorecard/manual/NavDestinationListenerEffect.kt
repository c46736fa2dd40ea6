/*
 * Builds the disposable-effect body that attaches a ScreenViewTracker to the nav controller and
 * detaches it when the effect is disposed.
 */
package app.scorecard.manual

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.navigation.NavHostController
import app.nav.listener.ScreenViewTracker

class NavDestinationListenerEffect(private val navController: NavHostController) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // Each effect run makes a fresh tracker, held locally so that onDispose removes that exact
        // instance.
        val listener = ScreenViewTracker(4)
        navController.addOnDestinationChangedListener(listener)
        return scope.onDispose {
            navController.removeOnDestinationChangedListener(listener)
        }
    }
}
