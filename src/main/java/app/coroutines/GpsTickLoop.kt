package app.coroutines

import com.calvoto.fyardage.viewmodel.GameViewModel
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds
import timber.log.Timber

/**
 * Ticks once a second, decrementing [GameViewModel.gpsTimeoutCounter] until it is
 * equal to or less than 0, then calls [GameViewModel.onGpsTimeout].
 */
class GpsTickLoop(
    private val viewModel: GameViewModel,
) {
    suspend operator fun invoke() {
        // The first decrement comes one second after start, not immediately.
        delay(1.seconds)
        while (true) {
            Timber.d("GPS Tick")
            // Atomic decrement of a shared counter; at 0 or below, onGpsTimeout(true) runs once
            // and the loop ends.
            if (viewModel.gpsTimeoutCounter.decrementAndGet() <= 0) {
                viewModel.onGpsTimeout(true)
                break
            }
            delay(1.seconds)
        }
    }
}
