/*
 * Adapts a kotlinx Deferred to a CallbackToFutureAdapter completer: used as a completion handler,
 * it cancels, fails or fulfils the future depending on the throwable passed in.
 */
package app.async

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred

class DeferredCompletionCallback<T : Any>(
    private val completer: CallbackToFutureAdapter.Completer<T>,
    private val deferred: Deferred<T>,
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        if (throwable != null) {
            // A CancellationException maps to a cancelled future rather than an exceptional one.
            if (throwable is CancellationException) {
                completer.setCancelled()
            } else {
                completer.setException(throwable)
            }
        } else {
            // A null throwable means the Deferred finished normally, so getCompleted returns its
            // value without suspending.
            completer.set(deferred.getCompleted())
        }
    }
}
