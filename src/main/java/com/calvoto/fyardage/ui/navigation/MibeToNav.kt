package com.calvoto.fyardage.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import com.calvoto.fyardage.ui.screen.main.scorecard.photo.LocalMibeToNavController

@Composable
fun MibeToNavGraph() {
    // This graph always opens at MibeToReg. An ancestor must provide
    // LocalMibeToNavController, otherwise reading it throws.
    NavHost(
        navController = LocalMibeToNavController.current,
        startDestination = MibeToNav.MibeToReg.route,
        enterTransition = leftEnterTransition,
        exitTransition = fadeOutTransition,
        popEnterTransition = rightEnterTransition,
        popExitTransition = fadeOutTransition,
        builder = mibeToGraph,
    )
}
