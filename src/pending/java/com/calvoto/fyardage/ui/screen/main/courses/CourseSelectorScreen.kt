package com.calvoto.fyardage.ui.screen.main.courses

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.calvoto.fyardage.viewmodel.MainCoursesViewModel
import content.CourseSelectorContentLambda
import app.ui.compose2.ComposeHelpers
import org.koin.androidx.compose.koinViewModel

@Composable
fun CourseSelectorScreen() {
    val navController: NavHostController = ComposeHelpers.consumeNavController()
    val selectorNavController = rememberNavController()
    // Koin resolves this view model from the current ViewModelStoreOwner, so screens under the
    // same owner share one instance.
    val coursesViewModel = koinViewModel<MainCoursesViewModel>()
    // Descendants read the courses view model and a nested nav controller from these locals rather
    // than receiving them as parameters.
    CompositionLocalProvider(
        localCoursesNavController provides rememberNavController(),
        localCoursesViewModel provides coursesViewModel
    ) {
        // Screen content, run with the current composer
        CourseSelectorContentLambda(
            22,
            selectorNavController,
            navController
        )(currentComposer, 0)
    }
}
