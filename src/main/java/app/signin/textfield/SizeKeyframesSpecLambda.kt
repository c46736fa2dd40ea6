/*
 * Factory for the size animation spec. It builds keyframes from the target size alone, ignoring
 * the initial size.
 */
package app.signin.textfield

import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.keyframes
import androidx.compose.ui.unit.IntSize

class SizeKeyframesSpecLambda : Function2<IntSize, IntSize, KeyframesSpec<IntSize>> {

    companion object {
        val instance = SizeKeyframesSpecLambda()
    }
    override fun invoke(initialSize: IntSize, targetSize: IntSize): KeyframesSpec<IntSize> =
        keyframes(SizeKeyframesLambda(targetSize))
}
