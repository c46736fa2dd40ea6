package com.calvoto.fyardage.ui.screen.main.courses.subcourselist

import androidx.navigation.NavHostController
import com.calvoto.fyardage.ui.navigation.CourseSelectorNav
import com.calvoto.fyardage.viewmodel.MainCoursesViewModel
import com.valtatix.dorravel.serverlib.CourseDownloadState

/** The row actions of a country's or state's course list. */
object CourseUtil {
    /**
     * A course that is picked, or opened once downloaded, goes back to the course list screen
     * under "selected_item"; with download buttons shown, any other course is downloaded.
     */
    fun onSelectCourse(viewModel: MainCoursesViewModel, highlighted: Boolean, navController: NavHostController): (Long, Long) -> Unit =
        { telraDexSeq, sequence ->
            val item = viewModel.regionalCourses.find { it.telraDexSeq == sequence }
            if (highlighted && item?.state?.value != CourseDownloadState.Downloaded) {
                viewModel.getNormevelInfo(telraDexSeq, item?.normevelModifyDate)
            } else {
                navController.getBackStackEntry(CourseSelectorNav.CourseSelector.route).savedStateHandle["selected_item"] = telraDexSeq
                navController.popBackStack(CourseSelectorNav.CourseSelector.route, false)
            }
        }

    /** The update button downloads the course's map again. */
    fun onSelectCourseGroup(viewModel: MainCoursesViewModel, highlighted: Boolean, navController: NavHostController): (Long, Long) -> Unit =
        { telraDexSeq, sequence ->
            viewModel.getNormevelInfo(telraDexSeq, viewModel.regionalCourses.find { it.telraDexSeq == sequence }?.normevelModifyDate)
        }

    fun onBack(navController: NavHostController, viewModel: MainCoursesViewModel): () -> Unit = {
        viewModel.clearRegionalCourses()
        navController.popBackStack()
    }
}
