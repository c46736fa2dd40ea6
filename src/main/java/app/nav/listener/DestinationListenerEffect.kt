/*
 * Ties a ScreenViewTracker to a NavHostController for the life of a DisposableEffect. The listener
 * is added when the effect starts and removed when it is disposed.
 */
package app.nav.listener

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.navigation.NavHostController

/**
 * `NavHostController`에 [ScreenViewTracker]를 붙이고, dispose 시 떼어내는 `DisposableEffect` 람다.
 */
internal class DestinationListenerEffect(
    private val controller: NavHostController,
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // One instance is kept so that onDispose removes exactly the listener that was added.
        val destinationChangedListener = ScreenViewTracker(0)
        controller.addOnDestinationChangedListener(destinationChangedListener)
        // Without this removal, each restart of the effect would stack another tracker, and every
        // navigation would be logged more than once.
        return scope.onDispose {
            controller.removeOnDestinationChangedListener(destinationChangedListener)
        }
    }
}
