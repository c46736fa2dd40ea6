/*
 * Counts a shared integer state down by one each second, then hides the view.
 */
package app.round.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

suspend fun CountdownEffect(
    countdown: MutableIntState,
    visible: MutableState<Boolean>
) {
    // A starting value of zero or below hides the view at once, with no delay.
    while (countdown.intValue > 0) {
        delay(1.seconds)
        countdown.intValue -= 1
    }
    visible.value = false
}
