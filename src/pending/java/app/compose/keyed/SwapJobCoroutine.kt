package app.compose.keyed

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job

// Installs a new entry for this scope's job, cancels and awaits the previous entry's job,
// runs the block with the new value and clears the reference afterwards unless it was replaced.
internal suspend inline fun CoroutineScope.swapJob(
    crossinline blockFactoryRef: (CoroutineScope) -> Any?,
    ref: AtomicReference<AgreeDialogContent?>,
    crossinline block: suspend (Any?) -> Any?
): Any? {
    val job = AgreeDialogContent(this.coroutineContext.job, blockFactoryRef(this))
    val old = ref.getAndSet(job)
    // The new entry is published first, then the previous job is cancelled and awaited before the
    // block starts.
    old?.job?.cancelAndJoin()
    try {
        return block(job.value)
    } finally {
        // Retries until this entry is cleared, and stops early once another caller has installed a
        // newer entry.
        while (!ref.compareAndSet(job, null) && ref.get() === job) {}
    }
}
