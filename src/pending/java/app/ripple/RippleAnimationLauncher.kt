/*
 * Starts the ripple animation in a new coroutine on the given scope and returns its Job, which can
 * be used to cancel it.
 */
package app.ripple

import androidx.compose.material.ripple.RippleAnimation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal suspend fun launchRippleAnimation(
    scope: CoroutineScope,
    animation: RippleAnimation,
): Job {
    return scope.launch {
        animation.runRippleAnimation()
    }
}
