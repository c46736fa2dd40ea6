package app.backpress

import androidx.activity.Cancellable
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher

// Removes the callback from the dispatcher, cancelling it first if it is the one in progress.
class BackCallbackCanceller(
    private val dispatcher: OnBackPressedDispatcher,
    private val callback: OnBackPressedCallback
) : Cancellable {
    override fun cancel() {
        val d = dispatcher
        d.c.remove(callback)
        // Only when d holds this callback does it get handleOnBackCancelled() before d is cleared.
        if (d.d == callback) {
            callback.handleOnBackCancelled()
            d.d = null
        }
        callback.removeCancellable(this)
        callback.enabledChangedCallback?.invoke()
        // Cleared after one call, so the hook never fires again.
        callback.enabledChangedCallback = null
    }
}
