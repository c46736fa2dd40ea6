/*
 * Handles the Boolean result of course initialization: it always clears the root loading flag,
 * then on success opens course info, and on failure shows a toast and pops the navigation back
 * stack.
 */
package app.round.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.calvoto.fyardage.viewmodel.GameViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class CourseInitCollector(
    private val rootViewModel: RootViewModel,
    private val gameViewModel: GameViewModel,
    private val navController: NavHostController,
    private val courseInfoState: MutableState<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        Timber.d("%%%% initCourses End ${System.currentTimeMillis()}")
        rootViewModel.isLoading.value = false
        if (value) {
            // isCourseInfoShowed makes sure course info opens only on the first true result; later
            // true emissions leave courseInfoState untouched.
            if (gameViewModel.isCourseInfoShowed.value.not()) {
                courseInfoState.value = true
                gameViewModel.isCourseInfoShowed.value = true
            }
        } else {
            App.showToast(R.string.toast_msg_course_load_failed)
            rootViewModel.isLoading.value = false
            navController.popBackStack()
        }
    }
}
