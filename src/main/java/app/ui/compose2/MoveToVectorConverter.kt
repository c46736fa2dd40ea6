/*
 * Builds a converter that packs a Move into a 3D animation vector: zoom, then offset x, then
 * offset y.
 */
package app.ui.compose2

import androidx.compose.animation.core.AnimationVector3D

import com.calvoto.fyardage.ui.component.Move

fun MoveToVectorConverter(): (Move) -> AnimationVector3D {
    return { move ->
        AnimationVector3D(
            v1 = move.zoom,
            v2 = move.offset.x,
            v3 = move.offset.y
        )
    }
}
