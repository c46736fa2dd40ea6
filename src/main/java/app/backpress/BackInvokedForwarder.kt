/*
 * Adapts a no-argument action to the platform back-invoked callback; every kind value runs the
 * action.
 */
package app.backpress

import android.window.OnBackInvokedCallback

class BackInvokedForwarder(val kind: Int, val action: Function0<Unit>) : OnBackInvokedCallback {
    override fun onBackInvoked() {
        when (kind) {
            0 -> action()
            else -> action()
        }
    }
}
