/*
 * Hands back gesture events to a suspend handler: events sent into the buffered channel form a
 * flow, and the coroutine launched at construction passes that flow to block. The job then fails
 * unless collection of that flow ended. cancel closes the channel with a cancellation cause before
 * it cancels the job.
 */
package app.callbacks

import androidx.activity.BackEventCompat
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

internal class BackGestureChannel(
    scope: CoroutineScope,
    val enabled: Boolean,
    block: suspend (Flow<BackEventCompat>) -> Unit
) {
    val events = Channel<BackEventCompat>(Channel.BUFFERED, BufferOverflow.SUSPEND)
    val job =
        scope.launch {
            var completed = false
            val flow = events
                .consumeAsFlow()
                .onCompletion {
                    // Any end of the flow counts as completion; a cancellation is rethrown so the
                    // flow still ends as cancelled.
                    completed = true
                    if (it is CancellationException) {
                        throw it
                    }
                }

            block(flow)

            // consumeAsFlow can be collected only once; if block returns without collecting it,
            // onCompletion never runs, completed stays false and this throws
            // IllegalStateException.
            check(completed) { "You must collect the progress flow" }
        }

    fun cancel() {
        events.cancel(CancellationException("onBack cancelled"))
        job.cancel()
    }
}
