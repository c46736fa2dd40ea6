/*
 * Hosts the game screens from gameGraph under LocalGameNavController, opening at the route string
 * the caller passes.
 */
package com.calvoto.fyardage.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import com.calvoto.fyardage.ui.screen.main.game.LocalGameNavController

@Composable
fun GameNavGraph(route: String) {
    // route should match a destination that gameGraph registers, since the host opens there.
    NavHost(
        navController = LocalGameNavController.current,
        startDestination = route,
        enterTransition = leftEnterTransition,
        exitTransition = fadeOutTransition,
        popEnterTransition = rightEnterTransition,
        popExitTransition = fadeOutTransition,
        builder = gameGraph,
    )
}
