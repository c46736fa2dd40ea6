/*
 * Handles each boolean result of switching a course into an on-round state. On true, it sets the
 * round status to HoleFinding, clears the loading flag, resets the course-info flags and navigates
 * navController to the Start route. On false, it shows a failure toast, clears loading and pops
 * the back stack of a separate popController. Every emitted value is handled this way in turn.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class RoundStartCollector(
    private val navController: NavHostController,
    private val popController: NavHostController,
    private val gameViewModel: GameViewModel,
    private val rootViewModel: RootViewModel,
    private val courseInfo: NormevelInfo.CourseInfo,
    private val scope: CoroutineScope,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            Timber.d(">>> inCourseInfo.courseId ${courseInfo.courseId}")
            // The round status is set before navigating, so the Start destination is reached with
            // HoleFinding already in place.
            gameViewModel.roundStatus.value = GameViewModel.RoundStatus.HoleFinding
            val route = GameNav.Start.route
            rootViewModel.isLoading.value = false
            gameViewModel.isCourseInfoShowed.value = false
            gameViewModel.isCourseChangeAllowed.value = true
            navController.navigate(route)
        } else {
            // The toast is launched in the given scope, so emit does not wait for it before
            // popping.
            scope.launch { App.showToast(R.string.toast_round_change_failed) }
            rootViewModel.isLoading.value = false
            popController.let {
                // Popping is switched to Dispatchers.Main, whatever dispatcher the flow emits on.
                withContext(Dispatchers.Main) { it.popBackStack() }
            }
        }
    }
}
