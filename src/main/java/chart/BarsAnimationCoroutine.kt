package chart

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.github.tehras.charts.stackedcolumn.StackedColumnChartData
import kotlinx.coroutines.CoroutineScope

/**
 * Reveals the bars one after another: each bar's animatable is reset to 0 and then
 * animated to 1 with [spec] before the next bar starts.
 */
class BarsAnimationCoroutine(
    val data: StackedColumnChartData,
    val initialAnimatables: SnapshotStateList<Animatable<Float, AnimationVector1D>>,
    val spec: AnimationSpec<Float>,
) : suspend CoroutineScope.() -> Unit {
    /**
     * initialAnimatables needs at least data.bars.size entries, or indexing throws. The scope is unused.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val barCount = data.bars.size
        var i = 0
        while (i < barCount) {
            initialAnimatables[i].animateToStart()
            // animateTo suspends until this bar reaches 1, which keeps the bars in sequence.
            // Cancelling the scope stops the remaining bars.
            initialAnimatables[i].animateTo(
                targetValue = 1f,
                animationSpec = spec,
            )
            i++
        }
    }
}

private suspend fun Animatable<Float, AnimationVector1D>.animateToStart() {
    // Snapping makes each bar restart from 0 even when an earlier run left it at 1.
    this.snapTo(0f)
}
