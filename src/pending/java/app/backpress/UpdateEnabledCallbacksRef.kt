/*
 * Exposes the dispatcher's updateEnabledCallbacks as a no-argument function; every kind, through
 * both levels of when, makes the same call.
 */
package app.backpress

import androidx.activity.OnBackPressedDispatcher

class UpdateEnabledCallbacksRef(
    private val receiver: OnBackPressedDispatcher,
    private val kind: Int
) : Function0<Unit> {
    /**
     * Each invocation makes exactly one call on receiver, whatever value kind holds.
     */
    override operator fun invoke() {
        when (kind) {
            0 -> {
                when (kind) {
                    0 -> receiver.updateEnabledCallbacks()
                    else -> receiver.updateEnabledCallbacks()
                }
            }
            else -> {
                when (kind) {
                    0 -> receiver.updateEnabledCallbacks()
                    else -> receiver.updateEnabledCallbacks()
                }
            }
        }
    }
}
