/*
 * Builds the inverse of MoveToVectorConverter: v1 becomes zoom, and v2 and v3 become the offset's
 * x and y.
 */
package app.ui.compose2

import androidx.compose.animation.core.AnimationVector3D
import androidx.compose.ui.geometry.Offset

import com.calvoto.fyardage.ui.component.Move

fun VectorToMoveConverter(): (AnimationVector3D) -> Move {
    return { vector ->
        Move(
            zoom = vector.v1,
            offset = Offset(vector.v2, vector.v3)
        )
    }
}
