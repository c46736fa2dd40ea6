package app.ui.waiting

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.calvoto.fyardage.viewmodel.InCourseInitWaitingViewModel
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

// Ticks the countdown down once a second while not paused, then calls startRound()
class CountdownStartCoroutine(
   private val viewModel: InCourseInitWaitingViewModel,
   private val countdownState: MutableState<Int>,
   private val pausedState: State<Boolean>
) {
   suspend fun run() {
      // A start value of zero or less calls startRound() at once. From 3 and never paused, that
      // takes about three seconds.
      while (countdownState.value > 0) {
         delay(1.seconds)
         // While paused the loop still wakes each second but keeps the count.
         if (pausedState.value.not()) countdownState.value--
      }
      viewModel.startRound()
   }
}
