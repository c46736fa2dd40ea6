/*
 * Ends a round from the UI. It stops the automatic scorecard timer, then chooses a result screen
 * when the round status is CourseOut.
 */
package app.round.ui

import androidx.navigation.NavHostController

import com.calvoto.fyardage.ui.navigation.GameNav
import com.calvoto.fyardage.viewmodel.GameViewModel

class FinishRoundAction(
    private val model: GameViewModel,
    private val controller: NavHostController
) : Function0<Unit> {
    override fun invoke() {
        // The timer is cancelled on every call, even when no navigation follows.
        model.cancelAutoScorecardTimer()
        if (model.roundStatus.value is GameViewModel.RoundStatus.CourseOut) {
            // Nothing happens when round info is null.
            model.onRoundInfo.value?.let { roundInfo ->
                when (roundInfo.inCourseSeq) {
                    null -> GameNav.OutCourseResult
                    else -> GameNav.Finish
                }.let { controller.navigate(it.route) }
            }
        }
    }
}
