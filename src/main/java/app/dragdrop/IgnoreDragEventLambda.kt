/*
 * Drag-and-drop event callback that ignores every event, returning null.
 */
package app.dragdrop

import androidx.compose.ui.draganddrop.DragAndDropEvent

object IgnoreDragEventLambda : Function1<DragAndDropEvent, Any?> {
    override fun invoke(event: DragAndDropEvent): Any? = null
}
