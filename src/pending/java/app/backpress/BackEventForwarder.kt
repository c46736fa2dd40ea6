/*
 * Passes a back event, cast to BackEventCompat, to the dispatcher: kind 0 calls c and any other
 * kind calls b, so an argument of another type fails the cast.
 */
package app.backpress

import androidx.activity.BackEventCompat
import androidx.activity.OnBackPressedDispatcher

class BackEventForwarder(
    val dispatcher: OnBackPressedDispatcher,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(backEvent: Any?) =
        when (kind) {
            0 -> dispatcher.c(backEvent as BackEventCompat)
            else -> dispatcher.b(backEvent as BackEventCompat)
        }
}
