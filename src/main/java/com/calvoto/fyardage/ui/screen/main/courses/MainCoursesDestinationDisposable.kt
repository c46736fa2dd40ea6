/*
 * Works as a disposable effect result for the main courses screens, detaching its destination
 * listener from its controller on disposal.
 */
package com.calvoto.fyardage.ui.screen.main.courses

import androidx.compose.runtime.DisposableEffectResult
import androidx.navigation.NavController
import androidx.navigation.NavHostController

class MainCoursesDestinationDisposable(
    val navController: NavHostController,
    val destinationListener: NavController.OnDestinationChangedListener
) : DisposableEffectResult {

    override fun dispose() {
        // Runs when the owning effect is disposed, by leaving composition or by a key change.
        navController.removeOnDestinationChangedListener(destinationListener)
    }
}
