/*
 * Opens the auto scorecard after 500 ms, then ticks the shared countdown once per second until it
 * closes.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.GameViewModel
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds
import timber.log.Timber

suspend fun scorecardCountdown(viewModel: GameViewModel) {
    delay(500L)
    viewModel.isAutoScorecardOpened.value = true
    delay(1.seconds)

    while (true) {
        Timber.d("Scorecard Tick")
        // Starting from 3, the ticks give 2 and 1, then 0 closes it; a start of 0 or less closes
        // it on the first tick.
        if (viewModel.countdown.decrementAndGet() > 0) {
            delay(1.seconds)
        } else {
            viewModel.isAutoScorecardOpened.value = false
            break
        }
    }
}
