/*
 * Shows the in-course waiting screen once the view model reports it has loaded, passing the round
 * settings and a callback that clears the selected course. When the view model also signals a
 * round start and holds a searched course, that course goes to InCourseWaiting.startGame together
 * with both navigation controllers and the other view models. Nothing is drawn before loading
 * finishes.
 */
package app.ui.waiting

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.calvoto.fyardage.ui.screen.main.game.waiting.InCourseWaiting
import com.calvoto.fyardage.viewmodel.GameViewModel
import com.calvoto.fyardage.viewmodel.InCourseInitWaitingViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import kotlinx.coroutines.CoroutineScope

class InCourseWaitingContent(
    private val viewModel: InCourseInitWaitingViewModel,
    private val selectedState: MutableState<NormevelInfo.CourseInfo?>,
    private val rootViewModel: RootViewModel,
    private val scope: CoroutineScope,
    private val gameViewModel: GameViewModel,
    private val navController: NavHostController,
    private val rootNavController: NavHostController,
) {
    @Composable
    operator fun invoke() {
        if (viewModel.isLoaded.value) {
            // The clearing lambda is remembered per selectedState, so recomposition reuses it
            // unless the state object itself changes.
            InCourseWaiting.UI(
                viewModel.roundUnit.value,
                viewModel.roundSlope.value,
                viewModel.roundMapType.value,
                viewModel.roundAutoScoreCard.value,
                remember(selectedState) { { selectedState.value = null } },
            )
            // Both the start flag and a searched course are required; if either is missing, only
            // the screen is shown.
            if (viewModel.isStartRound.value && viewModel.searchedCourse.value != null) {
                val course: NormevelInfo.CourseInfo = viewModel.searchedCourse.value!!
                InCourseWaiting.startGame(
                    rootViewModel,
                    scope,
                    viewModel,
                    gameViewModel,
                    navController,
                    rootNavController,
                    course,
                )
            }
        }
    }
}
