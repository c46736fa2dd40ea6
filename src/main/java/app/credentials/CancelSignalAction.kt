/*
 * Cancels the wrapped CancellationSignal whenever invoked, ignoring the Throwable cause passed in.
 */
package app.credentials

import android.os.CancellationSignal

internal class CancelSignalAction(
    private val signal: CancellationSignal,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        signal.cancel()
    }
}
