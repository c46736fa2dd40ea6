/*
 * Interaction source backed by a single MutableSharedFlow: emit and tryEmit write into it, and
 * interactions exposes it to collectors.
 */
package compose.interaction

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * MutableInteractionSource compartilhado, usando SharedFlow interno.
 *
 * Kotlinx Coroutines SharedFlow(replay=0, buffer=16, overflow=DROP_OLDEST).
 */
class SharedInteractionSource : MutableInteractionSource {

    /**
     * With no replay, a collector sees only interactions emitted after it subscribes. With 16
     * spare slots and DROP_OLDEST, emit never suspends and tryEmit returns true; a 17th unread
     * entry pushes out the oldest.
     */
    val interactionFlow = MutableSharedFlow<Interaction>(
        replay = 0,
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override suspend fun emit(interaction: Interaction) {
        interactionFlow.emit(interaction)
    }

    override fun tryEmit(interaction: Interaction): Boolean =
        interactionFlow.tryEmit(interaction)

    override val interactions: Flow<Interaction>
        get() = interactionFlow
}
