/*
 * Collects the Boolean result of round initialisation. Each emitted value launches a coroutine in
 * the given scope. That coroutine updates the shared GameViewModel and RootViewModel state, then
 * moves forward on navController or back on backNavController.
 */
package app.ui.waiting

import androidx.navigation.NavHostController
import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.navigation.GameNav
import com.calvoto.fyardage.viewmodel.GameViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Handles the result of initOnRound: true opens the game start route, false shows a failure toast and
 * pops backNavController.
 */
internal class InitOnRoundCollector(
    private val scope: CoroutineScope,
    private val courseInfo: NormevelInfo.CourseInfo,
    private val gameViewModel: GameViewModel,
    private val rootViewModel: RootViewModel,
    private val navController: NavHostController,
    private val backNavController: NavHostController,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // emit returns right after launching, so the upstream flow does not wait for the state
        // changes or the navigation.
        scope.launch {
            if (value) {
                Timber.d(">>> outCourseInfo.courseId ${courseInfo.courseId}")
                // Round status, loading and course flags are all set before navigate is called.
                gameViewModel.roundStatus.value = GameViewModel.RoundStatus.HoleFinding
                val route = GameNav.Start.route
                rootViewModel.isLoading.value = false
                gameViewModel.isCourseInfoShowed.value = false
                gameViewModel.isCourseChangeAllowed.value = true
                navController.navigate(route)
            } else {
                // The toast is launched on its own, so loading is cleared and the pop happens
                // without waiting for it.
                scope.launch {
                    App.showToast(R.string.dialog_caddymap_dowload_fail)
                }
                rootViewModel.isLoading.value = false
                backNavController.popBackStack()
            }
        }
    }
}
