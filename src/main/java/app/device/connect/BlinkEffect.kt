/*
 * Adapts a blink coroutine to a DisposableEffect block: invoking it launches BlinkLoop on the
 * given scope to toggle visible.
 */
package app.device.connect

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("FunctionName", "ClassName")
class BlinkEffect(
    private val scope: CoroutineScope,
    private val visible: MutableState<Boolean>,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(effectScope: DisposableEffectScope): DisposableEffectResult {

        val job = scope.launch { BlinkLoop(visible) }

        // The returned disposal cancels that job, so toggling stops when the effect leaves
        // composition.
        return effectScope.onDispose { job.cancel() }
    }
}
