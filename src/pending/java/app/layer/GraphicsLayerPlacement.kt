/*
 * Places the child at offset (0, 0) with z-index 0 and passes modifier.E to placeWithLayer as the
 * layer argument. E is read anew on every placement pass rather than captured when the wrapper is
 * built.
 */
package app.layer

import androidx.compose.ui.graphics.a_2
import androidx.compose.ui.layout.Placeable

/**
 * 그래픽 레이어 모디파이어의 placement 로직을 담는 람다 래퍼.
 */
class GraphicsLayerPlacement(
    private val placeable: Placeable,
    private val modifier: a_2,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        val layerBlock = modifier.E
        with(scope) {
            placeable.placeWithLayer(0, 0, 0f, layerBlock)
        }
    }
}
