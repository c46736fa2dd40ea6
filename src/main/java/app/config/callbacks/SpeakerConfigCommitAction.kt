/*
 * A zero-argument action that reads the volume state when invoked and passes it to onCommit.
 */
package app.config.callbacks

import androidx.compose.runtime.MutableFloatState

class SpeakerConfigCommitAction(
    val onCommit: (Float) -> Unit,
    val volumeState: MutableFloatState
) : () -> Unit {
    override fun invoke() { onCommit(volumeState.floatValue) }
}
