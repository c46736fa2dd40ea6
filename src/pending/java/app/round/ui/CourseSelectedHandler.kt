/*
 * Builds a course-selection callback: each selected course starts a new coroutine in the given
 * scope that runs courseSelectionCoroutine, so the callback returns at once without waiting.
 */
package app.round.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.calvoto.fyardage.viewmodel.GameViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun courseSelectedHandler(
    scope: CoroutineScope,
    rootViewModel: RootViewModel,
    gameViewModel: GameViewModel,
    navController: NavHostController,
    state: MutableState<Boolean>,
): (NormevelInfo.CourseInfo) -> Unit = { courseInfo ->
    scope.launch {
        courseSelectionCoroutine(rootViewModel, gameViewModel, courseInfo, navController, state)
    }
}
