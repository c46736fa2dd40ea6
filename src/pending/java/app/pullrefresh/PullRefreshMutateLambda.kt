/*
 * Moves a pull-refresh indicator to newOffset by animating the state's position, writing each
 * frame's value back into the state.
 */
package app.pullrefresh

import androidx.compose.animation.core.animate
import androidx.compose.material.pullrefresh.PullRefreshState
import kotlinx.coroutines.CoroutineScope

// Runs the animation to the new offset
public class PullRefreshMutateLambda(
    public val state: PullRefreshState,
    public val newOffset: Float,
) {
    public suspend operator fun invoke(scope: CoroutineScope) {
        // Running inside mutatorMutex cancels any earlier mutation still holding it, so two
        // animations never write the position at once.
        state.mutatorMutex.mutate {
            animate(
                initialValue = state._position,
                targetValue = newOffset
            ) { value, _ ->
                state._position = value
            }
        }
    }
}
