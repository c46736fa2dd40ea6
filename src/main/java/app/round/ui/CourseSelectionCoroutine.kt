/*
 * Sets the root loading flag, asks the root view model to put the chosen course into the ongoing
 * round, and feeds each emitted value to a RoundCourseCollector.
 */
package app.round.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.animation.RoundCourseCollector
import com.calvoto.fyardage.viewmodel.GameViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo

suspend fun courseSelectionCoroutine(
    rootViewModel: RootViewModel,
    gameViewModel: GameViewModel,
    courseInfo: NormevelInfo.CourseInfo,
    navController: NavHostController,
    state: MutableState<Boolean>,
) {
    rootViewModel.isLoading.value = true
    // Index 1 picks the in course; a missing round info compares false and picks the out course.
    val selectedInCourseInfo = gameViewModel.onRoundInfo.value?.currentCourseIndex == 1
    val courseFlow = if (selectedInCourseInfo) rootViewModel.setInCourseToOnRound(courseInfo) else rootViewModel.setOutCourseToOnRound(courseInfo)
    courseFlow.collect(RoundCourseCollector(1, rootViewModel, gameViewModel, navController, state))
}
