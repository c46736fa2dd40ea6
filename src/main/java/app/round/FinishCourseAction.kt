/*
 * Marks the course as finished on the game model, then leaves the current screen by popping the
 * back stack once.
 */
package app.round

import androidx.navigation.NavHostController
import com.calvoto.fyardage.viewmodel.GameViewModel

class FinishCourseAction(private val gameModel: GameViewModel, private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        gameModel.roundStatus.value = GameViewModel.RoundStatus.CourseFinished
        navController.popBackStack()
    }
}
