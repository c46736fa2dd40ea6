/*
 * A DisposableEffect body that adds a ScreenViewTracker as a destination listener on the
 * controller and returns a dispose step that removes that same listener.
 */
package mibeto.ui.lambdas

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.navigation.NavHostController
import app.nav.listener.ScreenViewTracker

class NavDisposeEffect(private val navController: NavHostController) :
    (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        val listener = ScreenViewTracker(5)
        navController.addOnDestinationChangedListener(listener)
        // Without this removal, each restart of the effect would leave one more listener attached
        // to the controller.
        return disposableEffectScope.onDispose {
            navController.removeOnDestinationChangedListener(listener)
        }
    }
}
