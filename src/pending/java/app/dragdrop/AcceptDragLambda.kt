/*
 * Visits one drag target per call: asks it to accept the event, registers an accepting target with
 * the owner's drag manager, and ORs the result into the shared accepted flag.
 */
package app.dragdrop

import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.DragAndDropNode
import androidx.compose.ui.node.requireOwner
import kotlin.jvm.internal.Ref

class AcceptDragLambda(
    private val accepted: Ref.BooleanRef,
    private val event: DragAndDropEvent,
    private val node: DragAndDropNode
) : Function1<DragAndDropNode, Any?> {
    override fun invoke(target: DragAndDropNode): Any {
        val prev = accepted.element
        val transfer = target.acceptDragAndDropTransfer(event)
        if (transfer) {
            node.requireOwner().dragAndDropManager.registerNodeInterest(target)
        }
        accepted.element = prev || transfer
        return true
    }
}
