/*
 * Hosts the connect-device screens from connectDeviceGraph, opening at the route of whatever
 * ConnectDeviceNav the caller passes.
 */
package com.calvoto.fyardage.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import com.calvoto.fyardage.ui.screen.main.device.connect.LocalConnectDeviceNavController

@Composable
fun ConnectDeviceNavGraph(initNav: ConnectDeviceNav) {
    // The !! throws unless an ancestor provides LocalConnectDeviceNavController.
    NavHost(
        navController = LocalConnectDeviceNavController.current!!,
        startDestination = initNav.route,
        enterTransition = leftEnterTransition,
        exitTransition = fadeOutTransition,
        popEnterTransition = rightEnterTransition,
        popExitTransition = fadeOutTransition,
        builder = connectDeviceGraph,
    )
}
