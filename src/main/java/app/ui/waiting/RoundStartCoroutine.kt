/*
 * Starts a round by saving the round settings and then collecting the flow from
 * setInCourseToOnRound. Each result that flow emits goes to a RoundStartCollector, which navigates
 * forward or backs out. The function suspends until that flow completes.
 */
package app.ui.waiting

import androidx.navigation.NavHostController
import com.calvoto.fyardage.viewmodel.GameViewModel
import com.calvoto.fyardage.viewmodel.InCourseInitWaitingViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import kotlinx.coroutines.CoroutineScope

suspend fun roundStartCoroutine(
    viewModel: InCourseInitWaitingViewModel,
    rootViewModel: RootViewModel,
    courseInfo: NormevelInfo.CourseInfo,
    gameViewModel: GameViewModel,
    navController: NavHostController,
    scope: CoroutineScope,
    popController: NavHostController,
) {
    // Settings are saved before the course switch begins.
    viewModel.saveRoundSettings()
    rootViewModel.setInCourseToOnRound(courseInfo).collect(
        RoundStartCollector(navController, popController, gameViewModel, rootViewModel, courseInfo, scope),
    )
}
