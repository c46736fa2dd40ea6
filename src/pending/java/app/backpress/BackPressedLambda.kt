/*
 * Wraps an OnBackPressedDispatcher as a no-argument function so it can be passed wherever a
 * Function0 is expected.
 */
package app.backpress

import androidx.activity.OnBackPressedDispatcher

// Shared back-handling action; kind 1 calls the dispatcher's a(), every other kind dispatches a back press.
class BackPressedLambda(val receiver: OnBackPressedDispatcher, val kind: Int) : Function0<Unit> {
    /**
     * Each outer branch tests kind again in its inner when, so the outer branch never changes the
     * result: kind 0 always ends at onBackPressed, and kind 1 always ends at a().
     */
    override operator fun invoke() {
        when (kind) {
            0 -> {
                when (kind) {
                    0 -> receiver.onBackPressed()
                    1 -> receiver.a()
                    else -> receiver.onBackPressed()
                }
            }
            1 -> {
                when (kind) {
                    0 -> receiver.onBackPressed()
                    1 -> receiver.a()
                    else -> receiver.onBackPressed()
                }
            }
            else -> {
                when (kind) {
                    0 -> receiver.onBackPressed()
                    1 -> receiver.a()
                    else -> receiver.onBackPressed()
                }
            }
        }
    }
}
