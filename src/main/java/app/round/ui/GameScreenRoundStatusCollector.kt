/*
 * Reacts to each round status emitted by the game view model, logging it and then driving
 * scorecard timing or navigation. On course-out it calls startAutoScorecardTimer, and only when
 * that returns false does it navigate, using the current round info. On hole-out it only calls the
 * timer method, and every other status does nothing.
 */
package app.round.ui

import androidx.navigation.NavHostController
import com.calvoto.fyardage.ui.navigation.GameNav
import com.calvoto.fyardage.viewmodel.GameViewModel
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class GameScreenRoundStatusCollector(
    private val viewModel: GameViewModel,
    private val navController: NavHostController
) : FlowCollector<GameViewModel.RoundStatus> {
    override suspend fun emit(status: GameViewModel.RoundStatus) {
        Timber.d("L20:Round Status $status")
        when (status) {
            is GameViewModel.RoundStatus.CourseOut -> {
                if (!viewModel.startAutoScorecardTimer()) {
                    (viewModel.onRoundInfo.value)?.let {
                        // A null inCourseSeq picks the out-course result route, and any other
                        // value goes to the finish route; with no round info there is no
                        // navigation.
                        navController.navigate(route = if (it.inCourseSeq == null) GameNav.OutCourseResult.route else GameNav.Finish.route)
                    }
                }
            }
            is GameViewModel.RoundStatus.CourseOutPrepared -> {}
            GameViewModel.RoundStatus.CourseFinished -> {}
            is GameViewModel.RoundStatus.HoleOut -> {
                viewModel.startAutoScorecardTimer()
            }
            is GameViewModel.RoundStatus.HoleOutPrepared -> {}
            GameViewModel.RoundStatus.HoleFinding -> {
            }
            is GameViewModel.RoundStatus.Rounding -> {}
        }
    }
}
