/*
 * Disposable-effect body that adds a fresh ScreenViewTracker as destination-changed listener on
 * the controller and removes it when the effect is disposed.
 */
package app.nav

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.navigation.NavHostController
import app.nav.listener.ScreenViewTracker

class NavListenerEffect(
    private val controller: NavHostController
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val listener = ScreenViewTracker(3)
        controller.addOnDestinationChangedListener(listener)
        // Removing that same instance keeps listeners from piling up across effect runs.
        return scope.onDispose { controller.removeOnDestinationChangedListener(listener) }
    }
}
