package app.ui.compose2

import androidx.compose.runtime.State
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that invokes the given hole-map-update callback with the hole index,
 * the state's value (only when [mode] is 2, otherwise null) and the current map transform values.
 */
class RoundRalneDexUpdateLambda(
    private val onUpdate: (Int, Int?, Double, Double, Double) -> Unit,
    private val holeIndex: Int,
    private val mode: Int,
    private val scale: Float,
    private val xOffset: Ref.DoubleRef,
    private val yOffset: Ref.DoubleRef,
    private val holeState: State<Int?>,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any mode other than 2 passes null, so the callback cannot tell that case from a null
        // state value.
        val stateValue = if (mode == 2) holeState.value else null
        // Offsets are read from their shared Refs when this runs, not when it was built.
        onUpdate(holeIndex, stateValue, scale.toDouble(), xOffset.element, yOffset.element)
    }
}
