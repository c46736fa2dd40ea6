/*
 * Resumable state object for NestedScrollNode.onPostFling. Each resume stores the incoming Result,
 * sets the sign bit of label and calls onPostFling again on the same node. It passes Velocity.Zero
 * for both velocities and itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package compose.nestedscroll

import androidx.compose.ui.input.nestedscroll.NestedScrollNode
import androidx.compose.ui.unit.Velocity
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation do onPostFling do NestedScrollNode.
 */
class NodePostFlingContinuation(
    val node: NestedScrollNode,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {

    var velocityX: Long = 0L
    var velocityY: Long = 0L
    var savedNode: NestedScrollNode? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR with Int.MIN_VALUE never clears a bit, so the label stays negative after repeated
        // resumes; 0 becomes Int.MIN_VALUE.
        label = label or Int.MIN_VALUE
        // Reentra em onPostFling com esta continuation
        return (NestedScrollNode::onPostFling as
            (NestedScrollNode, Velocity, Velocity, Continuation<Any?>) -> Any?)(
            node, Velocity.Zero, Velocity.Zero, this
        )
    }
}
