/*
 * Hosts the manual scorecard flow from manualScorecardGraph, always opening at
 * ManualScorecardOption.
 */
package com.calvoto.fyardage.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import com.calvoto.fyardage.ui.screen.main.scorecard.manual.LocalManualScorecardNavController

@Composable
fun ManualScorecardNavGraph() {
    // The !! throws unless an ancestor provides LocalManualScorecardNavController.
    NavHost(
        navController = LocalManualScorecardNavController.current!!,
        startDestination = ManualScorecardNav.ManualScorecardOption.route,
        enterTransition = leftEnterTransition,
        exitTransition = fadeOutTransition,
        popEnterTransition = rightEnterTransition,
        popExitTransition = fadeOutTransition,
        builder = manualScorecardGraph,
    )
}
