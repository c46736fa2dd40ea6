package app.ui.wrap

import androidx.compose.foundation.lazy.layout.LazyLayoutSemanticState

/** [kind] 0 yields the pseudo scroll offset, any other value the pseudo max scroll offset. */
class PseudoScrollOffsetProvider(
    private val semanticState: LazyLayoutSemanticState,
    private val kind: Int,
) : Function0<Float> {
    /**
     * kind is read on every call, so one instance always returns the same one of the two offsets.
     */
    override fun invoke(): Float {
        return when (kind) {
            0 -> semanticState.pseudoScrollOffset()
            else -> semanticState.pseudoMaxScrollOffset()
        }
    }
}
