/*
 * Calls b on the held fling behavior with null and zero arguments and returns its result.
 */
package app.animation

import androidx.compose.material3.SnapFlingBehavior

class FlingContinuation(private val behavior: SnapFlingBehavior) {
    suspend fun invokeSuspend(): Any? {
        return behavior.b(null, 0f, 0f, null, null)
    }
}
