/*
 * Keyframe setup for a size animation. The size reaches the target at 150 ms and holds until the
 * animation ends at 300 ms.
 */
package app.signin.textfield

import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.ui.unit.IntSize

class SizeKeyframesLambda(targetSize: IntSize) :
    Function1<KeyframesSpec.KeyframesSpecConfig<IntSize>, Unit> {

    private val size: IntSize = targetSize
    override fun invoke(config: KeyframesSpec.KeyframesSpecConfig<IntSize>) {
        config.run {
            size at 150
            300.apply { config.durationMillis = this }
        }
    }
}
