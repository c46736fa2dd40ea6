/*
 * Lets a navigation destination listener be removed again when a Compose disposable effect ends,
 * by returning this object from the effect.
 */
package com.calvoto.fyardage.ui.screen.main.scorecard.manual

import androidx.compose.runtime.DisposableEffectResult
import androidx.navigation.NavController
import androidx.navigation.NavHostController

class DestinationListenerDisposable(
    val navController: NavHostController,
    val destinationListener: NavController.OnDestinationChangedListener
): DisposableEffectResult {
    override fun dispose() = navController.removeOnDestinationChangedListener(destinationListener)
}
