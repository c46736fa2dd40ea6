package com.calvoto.fyardage.ui.screen.main.courses

import actions.CustomerServiceActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.calvoto.fyardage.ui.screen.main.localMainNavController
import com.calvoto.fyardage.viewmodel.MainCoursesViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel
import app.ui.compose2.ComposeHelpers
import app.ui.lambda2.ErrorMessageCollector
import app.ui.lambda2.NullResultSupplier
import org.koin.androidx.compose.koinViewModel

/**
 * Reading these locals outside a provider uses the default factory; both course screens provide
 * them before composing content.
 */
val localCoursesViewModel = compositionLocalOf<MainCoursesViewModel>(defaultFactory = NullResultSupplier.SECOND_INSTANCE)
val localCoursesNavController = compositionLocalOf<NavHostController>(defaultFactory = NullResultSupplier.INSTANCE)

@Composable
fun MainCoursesNavScreen() {
    val rootViewModel = ComposeHelpers.consumeViewModel<RootViewModel>()
    val navController: NavHostController = ComposeHelpers.consumeNavController()
    // Throws NullPointerException unless an ancestor provides localMainNavController.
    val rootNavController = localMainNavController.current!!
    val mainViewModel = koinViewModel<MainCoursesViewModel>()

    // Collection restarts when errorMessageFlow yields a different instance and is cancelled when
    // this screen leaves composition.
    LaunchedEffect(mainViewModel.errorMessageFlow, ErrorMessageCollector(mainViewModel, null))

    CompositionLocalProvider(
        localCoursesNavController provides rememberNavController(),
        localCoursesViewModel provides mainViewModel
    ) {
        // Screen content, run with the current composer
        CustomerServiceActions(
            10,
            rootNavController,
            rootViewModel,
            navController
        )(currentComposer, 0)
    }
}
