/*
 * Composables that hide or show the system status bar through the Accompanist system UI controller
 * once they enter composition.
 */
package com.calvoto.fyardage.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun HideStatusBar() {
    val controller = rememberSystemUiController()

    // The constant key makes this run once per entry into composition. Leaving composition does
    // not restore visibility.
    LaunchedEffect(true) {
        controller.isStatusBarVisible = false
    }
}

@Composable
fun ShowStatusBar() {
    val controller = rememberSystemUiController()

    LaunchedEffect(true) {
        controller.isStatusBarVisible = true
    }
}
