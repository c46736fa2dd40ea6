/*
 * Disposable effect body that, while active, registers a ScreenViewTracker built with 1 as a
 * destination-change listener on the nav controller.
 */
package app.ui.lambda2

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.navigation.NavHostController
import app.nav.listener.ScreenViewTracker

// ── NavDestinationListenerEffect ──
internal class NavDestinationListenerEffect(
    private val navController: NavHostController,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override operator fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val listener = ScreenViewTracker(1)
        navController.addOnDestinationChangedListener(listener)
        // Removing the same listener instance on dispose detaches it from the controller, so a
        // restarted effect does not leave an old tracker registered.
        return scope.onDispose { navController.removeOnDestinationChangedListener(listener) }
    }
}
