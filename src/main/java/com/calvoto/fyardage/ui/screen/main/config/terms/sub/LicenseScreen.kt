/*
 * Shows the license text from an HTML file bundled in the app assets in the shared web screen,
 * with back handled through the root navigation controller.
 */
package com.calvoto.fyardage.ui.screen.main.config.terms.sub

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.calvoto.fyardage.ui.screen.LocalRootNavController
import app.back.NavActionLambda

import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.component.WebScreen

@Composable
fun LicenseScreen() {
    val navController = LocalRootNavController.current

    WebScreen(title = stringResource(R.string.config_license),
        url = "file:///android_asset/license.html",
        onBack = NavActionLambda(navController, 8))
}
