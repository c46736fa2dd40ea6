/*
 * Ties a back-press callback's registration to a lifecycle: the observer subscribes itself on
 * construction, and lifecycle events then add or cancel the dispatcher registration.
 */
package app.backpress

import androidx.activity.Cancellable
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

// Registers the callback with the dispatcher while the lifecycle is started and removes it on destroy.
class BackCallbackLifecycleObserver(
    private val dispatcher: OnBackPressedDispatcher,
    private val lifecycle: Lifecycle,
    private val callback: OnBackPressedCallback
) : LifecycleEventObserver, Cancellable {
    /**
     * Holds the handle from the latest ON_START; it stays null until the first start and is
     * cleared by cancel.
     */
    private var cancellable: Cancellable? = null
    init {
        lifecycle.addObserver(this)
    }
    override fun cancel() {
        lifecycle.removeObserver(this)
        callback.removeCancellable(this)
        // cancel also runs on ON_DESTROY; a handle already cancelled by ON_STOP is cancelled again
        // here.
        cancellable?.cancel()
        cancellable = null
    }
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> cancellable = dispatcher.addCancellableCallback(callback)
            Lifecycle.Event.ON_STOP -> cancellable?.cancel()
            Lifecycle.Event.ON_DESTROY -> cancel()
            else -> {}
        }
    }
}
