/*
 * Resumable state object for NestedScrollDispatcher.dispatchPreFling. Each resume records the
 * Result, flags the label and calls dispatchPreFling again on the same dispatcher, with
 * Velocity.Zero and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package compose.nestedscroll

import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.unit.Velocity
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation do dispatchPreFling do NestedScrollDispatcher.
 */
class PreFlingContinuation(
    val dispatcher: NestedScrollDispatcher,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {

    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Only the top bit changes, so label 0x7FFFFFFF becomes -1.
        label = label or Int.MIN_VALUE
        // Reentra em dispatchPreFling com esta continuation
        return (NestedScrollDispatcher::dispatchPreFling as
            (NestedScrollDispatcher, Velocity, Continuation<Any?>) -> Any?)(
            dispatcher, Velocity.Zero, this
        )
    }
}
