/*
 * Builds the composable content for the game-init waiting screen. Nothing is drawn until the view
 * model reports isLoaded. After that, the waiting UI is shown with the round unit, slope, map
 * type, auto score card and back flag. startGame is called once a round start is requested and
 * both the searched normevel info and the course are present.
 */
package app.ui.waiting

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.back.NavActionLambda
import com.calvoto.fyardage.ui.screen.main.game.waiting.GameInitWaiting
import com.calvoto.fyardage.viewmodel.GameViewModel
import com.calvoto.fyardage.viewmodel.GameWaitingViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel
import kotlinx.coroutines.CoroutineScope

internal fun gameInitScreenContent(
    viewModel: GameWaitingViewModel,
    back: MutableState<Boolean>,
    navController: NavHostController,
    rootViewModel: RootViewModel,
    inCourseId: Long?,
    scope: CoroutineScope,
    gameViewModel: GameViewModel,
    gameNavController: NavHostController,
): @Composable () -> Unit = {
    if (viewModel.isLoaded.value) {
        GameInitWaiting.UI(
            viewModel.roundUnit.value,
            viewModel.roundSlope.value,
            viewModel.roundMapType.value,
            viewModel.roundAutoScoreCard.value,
            back.value,
            NavActionLambda(navController, 21),
        )
        // startGame sits in the composable body, so it is called again on every recomposition
        // while all three conditions hold.
        if (viewModel.isStartRound.value && viewModel.searchedNormevelInfo.value != null && viewModel.searchedCourse.value != null) {
            // The null checks above make these non-null assertions hold for this read.
            val normevelInfo = viewModel.searchedNormevelInfo.value!!
            val course = viewModel.searchedCourse.value!!
            GameInitWaiting.startGame(
                rootViewModel,
                viewModel,
                inCourseId,
                scope,
                navController,
                gameViewModel,
                gameNavController,
                normevelInfo,
                course,
            )
        }
    }
}
