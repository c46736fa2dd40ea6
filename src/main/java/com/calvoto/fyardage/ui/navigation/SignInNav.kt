/*
 * Hosts the sign-in flow from signInGraph, always opening at SignInMain.
 */
package com.calvoto.fyardage.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import com.calvoto.fyardage.ui.screen.signin.LocalSignInNavController

@Composable
fun SignInNavGraph() {
    // The !! throws unless an ancestor provides LocalSignInNavController.
    NavHost(
        navController = LocalSignInNavController.current!!,
        startDestination = SignInNav.SignInMain.route,
        enterTransition = leftEnterTransition,
        exitTransition = fadeOutTransition,
        popEnterTransition = rightEnterTransition,
        popExitTransition = fadeOutTransition,
        builder = signInGraph,
    )
}
