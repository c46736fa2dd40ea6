/*
 * Hosts the top-level graph, starting at Splash, with a controller it creates itself instead of
 * reading one from a composition local.
 */
package com.calvoto.fyardage.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController

@Composable
fun RootNavGraph() {
    // rememberNavController keeps one controller across recompositions.
    NavHost(
        navController = rememberNavController(),
        startDestination = RootNav.Splash.route,
        enterTransition = leftEnterTransition,
        exitTransition = fadeOutTransition,
        popEnterTransition = rightEnterTransition,
        popExitTransition = fadeOutTransition,
        builder = rootGraph,
    )
}
