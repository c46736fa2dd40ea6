/*
 * Chooses between searching the current course and a countdown that ends by starting the round.
 */
package app.ui.waiting

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import com.calvoto.fyardage.viewmodel.GameWaitingViewModel
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

// Counts down once a second (holding while isReady is set), then starts the round.
internal suspend fun countdownStart(
    autoSearch: Boolean,
    viewModel: GameWaitingViewModel,
    remainingSeconds: MutableIntState,
    isReady: State<Boolean>,
) {
    if (autoSearch) {
        viewModel.searchCurrentCourse()
    } else {
        // At zero or below the loop is skipped and startRound runs at once.
        while (remainingSeconds.intValue > 0) {
            delay(1.seconds)
            // From 3, startRound runs only after three loop seconds in which isReady was false.
            if (!isReady.value) {
                remainingSeconds.intValue = remainingSeconds.intValue - 1
            }
        }
        viewModel.startRound()
    }
}
