/*
 * Shows the location terms page in the shared web screen, with back handled through the root
 * navigation controller.
 */
package com.calvoto.fyardage.ui.screen.main.config.terms.sub

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.calvoto.fyardage.ui.screen.LocalRootNavController
import app.back.NavActionLambda

import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.component.WebScreen

@Composable
fun TermsOfLocationInfoScreen() {
    val navController = LocalRootNavController.current

    // The address joins App.otherWebServer with the agreement path and adds header=false and the
    // current App.language, which is read again on each composition.
    WebScreen(title = stringResource(R.string.term_location),
        url = "${App.otherWebServer}/common/agreement?header=false&lang=${App.language}",
        onBack = NavActionLambda(navController, 10))
}
