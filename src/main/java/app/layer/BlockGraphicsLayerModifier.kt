/*
 * Layout node that measures its single child with the incoming constraints and reports the child's
 * size unchanged. Placement is handed to BlockLayerPlacement, which draws the child in a graphics
 * layer configured by block. The block field must be assigned before the first placement pass, or
 * reading it fails.
 */
package app.layer

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints

class BlockGraphicsLayerModifier : Modifier.Node(), LayoutModifierNode {
    lateinit var block: GraphicsLayerScope.() -> Unit

    /**
     * With auto-invalidation off, updating this node does not by itself invalidate layout or
     * drawing.
     */
    override val shouldAutoInvalidate: Boolean
        get() = false

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        val placeable = measurable.measure(constraints)
        return layout(
            placeable.width,
            placeable.height,
            placementBlock = BlockLayerPlacement(placeable, this@BlockGraphicsLayerModifier),
        )
    }

    override fun toString(): String = "BlockGraphicsLayerModifier(block=$block)"
}
