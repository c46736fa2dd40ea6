/*
 * Hosts the course selector screens under localCoursesNavController. enabled, expanded and content
 * are not read here; they are passed on to the graph builder.
 */
package com.calvoto.fyardage.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import app.compose.lambda.CourseSelectorNavHostLambda
import com.calvoto.fyardage.ui.screen.main.courses.localCoursesNavController

@Composable
fun CourseSelectorNavGraph(
    enabled: Boolean,
    expanded: Boolean,
    content: (Long, Boolean) -> Unit = { _, _ -> },
) {
    // An ancestor must provide localCoursesNavController, or the !! throws. The graph always opens
    // at CourseSelector.
    NavHost(
        navController = localCoursesNavController.current!!,
        startDestination = CourseSelectorNav.CourseSelector.route,
        enterTransition = leftEnterTransition,
        exitTransition = fadeOutTransition,
        popEnterTransition = rightEnterTransition,
        popExitTransition = fadeOutTransition,
    ) {
        // Builds the destinations by calling CourseSelectorNavHostLambda and applying the lambda
        // it returns to this graph builder, so the caller's three arguments go into the graph it
        // builds.
        CourseSelectorNavHostLambda(enabled, expanded, content, 0)(this)
    }
}
