package app.signin.textfield

import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.ui.unit.IntSize

class SizeKeyframesLambda(IntSize: IntSize) :
    Function1<KeyframesSpec.KeyframesSpecConfig<IntSize>, Unit> {

    private val size: IntSize = IntSize
    override fun invoke(it: KeyframesSpec.KeyframesSpecConfig<IntSize>) {
        it.run {
            // Reaches the target size at 150 ms of a 300 ms animation, then holds.
            size at 150
            300.apply { it.durationMillis = this }
        }
    }
}
