/*
 * Shows the course selector as a picker opened from another root screen, giving the selector graph
 * its own remembered nav controller and a Koin-supplied courses view model through composition
 * locals.
 */
package com.calvoto.fyardage.ui.screen.main.courses

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.calvoto.fyardage.ui.navigation.CourseSelectorNavGraph
import com.calvoto.fyardage.ui.screen.LocalRootNavController
import com.calvoto.fyardage.viewmodel.MainCoursesViewModel
import org.koin.androidx.compose.koinViewModel

@Composable
fun CourseSelectorScreen() {
    val navController: NavHostController = LocalRootNavController.current
    val coursesViewModel = koinViewModel<MainCoursesViewModel>()
    CompositionLocalProvider(
        localCoursesNavController provides rememberNavController(),
        localCoursesViewModel provides coursesViewModel
    ) {
        // A chosen course goes back to the screen that opened the list under "TelraDexSeq".
        CourseSelectorNavGraph(true, false) { telraDexSeq, _ ->
            navController.previousBackStackEntry?.savedStateHandle?.set("TelraDexSeq", telraDexSeq)
            // The pop comes after the value is stored, so the previous entry can read it from its
            // saved state once it is back on top; with no previous entry the value is dropped.
            navController.popBackStack()
        }
    }
}
