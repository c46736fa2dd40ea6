/*
 * Resumable state object for NestedScrollNode.onPreFling. Each resume stores the incoming Result,
 * sets the sign bit of label and calls onPreFling again on the same node with Velocity.Zero and
 * itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package compose.nestedscroll

import androidx.compose.ui.input.nestedscroll.NestedScrollNode
import androidx.compose.ui.unit.Velocity
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation do onPreFling do NestedScrollNode.
 */
class NodePreFlingContinuation(
    val node: NestedScrollNode,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {

    var velocity: Long = 0L
    var savedNode: NestedScrollNode? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Applying the OR twice gives the same value as once: 3 becomes -2147483645 both times.
        label = label or Int.MIN_VALUE
        // Reentra em onPreFling com esta continuation
        return (NestedScrollNode::onPreFling as
            (NestedScrollNode, Velocity, Continuation<Any?>) -> Any?)(
            node, Velocity.Zero, this
        )
    }
}
