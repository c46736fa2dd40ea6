package app.box

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.DisposableEffectScope
import kotlin.jvm.internal.Lambda

// kind 0: whether a value differs from the transition's target state;
// otherwise: the DisposableEffect body that disposes the transition.
class TransitionDisposeLambda(
    @JvmField val transition: Transition<Any?>,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Kind 1 and every other value register the same dispose callback.
     */
    override fun invoke(scope: Any?): Any? = when (kind) {
        // True when the value is not equal to the current target state.
        0 -> scope != transition.targetState
        1 -> (scope as DisposableEffectScope).onDispose { transition.onDisposed() }
        else -> (scope as DisposableEffectScope).onDispose { transition.onDisposed() }
    }
}
