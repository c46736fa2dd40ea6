/*
 * Hosts the main tabs from mainTabGraph, opening at the caller's route.
 */
package com.calvoto.fyardage.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import com.calvoto.fyardage.ui.screen.main.LocalMainNavController

@Composable
fun MainNavGraph(startDestination: String) {
    // No transitions are passed, so tab changes use the NavHost defaults instead of slides.
    NavHost(
        navController = LocalMainNavController.current!!,
        startDestination = startDestination,
        builder = mainTabGraph,
    )
}
