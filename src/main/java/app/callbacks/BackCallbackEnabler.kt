/*
 * Applies the stored enabled flag to the wrapped back-press callback when run.
 */
package app.callbacks

import androidx.activity.OnBackPressedCallback

internal class BackCallbackEnabler(
    private val callback: OnBackPressedCallback,
    private val enabled: Boolean
) {
    suspend fun run() {
        callback.isEnabled = enabled
    }
}
