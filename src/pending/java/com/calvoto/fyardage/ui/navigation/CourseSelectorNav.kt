package com.calvoto.fyardage.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import com.calvoto.fyardage.ui.screen.main.courses.LocalCoursesNavController

@Composable
fun CourseSelectorNavGraph(
    enabled: Boolean,
    expanded: Boolean,
    content: (Long, Boolean) -> Unit = { _, _ -> },
) {
    // An ancestor must provide LocalCoursesNavController, or the !! throws. The graph always opens
    // at CourseSelector.
    NavHost(
        navController = LocalCoursesNavController.current!!,
        startDestination = CourseSelectorNav.CourseSelector.route,
        enterTransition = leftEnterTransition,
        exitTransition = fadeOutTransition,
        popEnterTransition = rightEnterTransition,
        popExitTransition = fadeOutTransition,
    ) {
        // The caller's enabled, expanded and content values are passed straight into
        // courseSelectorGraph.
        courseSelectorGraph(enabled, expanded, content)
    }
}
