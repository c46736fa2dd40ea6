/*
 * Unregisters a destination listener from its navigation controller when Compose disposes the
 * effect that returned this object.
 */
package com.calvoto.fyardage.ui.screen.main.scorecard.photo

import androidx.compose.runtime.DisposableEffectResult
import androidx.navigation.NavController
import androidx.navigation.NavHostController

class DestinationListenerDisposable(
    private val navController: NavHostController,
    private val destinationListener: NavController.OnDestinationChangedListener,
) : DisposableEffectResult {

    /**
     * Removal works only if this is the same listener instance that was added to the controller.
     */
    override fun dispose() {
        navController.removeOnDestinationChangedListener(destinationListener)
    }
}
