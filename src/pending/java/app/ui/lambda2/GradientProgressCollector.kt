package app.ui.lambda2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import app.backpress.MultiCaseCollector
import app.ui.compose.StateSwitchLambda
import kotlinx.coroutines.flow.distinctUntilChanged

class GradientProgressCollector(
    val progressState: State<Float>,
    val animatable: Animatable<Float, AnimationVector1D>,
) {
    /**
     * Suspends until the calling coroutine is cancelled, because snapshotFlow never completes on
     * its own.
     */
    suspend fun collectProgress() {
        // snapshotFlow reruns the block whenever snapshot state it read changes, and
        // distinctUntilChanged drops values equal to the previous one.
        snapshotFlow(StateSwitchLambda(progressState, 15))
            .distinctUntilChanged()
            .collect(
                MultiCaseCollector(animatable, 6)
            )
    }
}
