/*
 * Places the content at the origin, using the node's zIndex as read when placement runs.
 */
package app.compose.keyed

import androidx.compose.ui.ZIndexNode
import androidx.compose.ui.layout.Placeable

internal class ZIndexPlaceLambda(
    val placeable: Placeable,
    val node: ZIndexNode,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            placeable.place(0, 0, node.zIndex)
        }
    }
}
