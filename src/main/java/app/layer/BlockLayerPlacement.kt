/*
 * Places the child at offset (0, 0) with z-index 0. The layer uses modifier.block, which is read
 * on every placement pass, so the latest assigned block applies.
 */
package app.layer

import androidx.compose.ui.layout.Placeable

/**
 * [BlockGraphicsLayerModifier]의 placement 로직을 담는 람다 래퍼.
 */
class BlockLayerPlacement(
    private val placeable: Placeable,
    private val modifier: BlockGraphicsLayerModifier,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            placeable.placeWithLayer(0, 0, 0f, modifier.block)
        }
    }
}
