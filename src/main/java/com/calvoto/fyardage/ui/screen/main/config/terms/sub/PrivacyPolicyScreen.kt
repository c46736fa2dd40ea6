/*
 * Shows the privacy policy page in the shared web screen, with back handled through the root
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
fun PrivacyPolicyScreen() {
    val navController = LocalRootNavController.current

    // The address is rebuilt from App.otherWebServer and App.language on each composition, with
    // header=false added, so the page follows the current language value.
    WebScreen(
        title = stringResource(R.string.term_privacy),
        url = "${App.otherWebServer}/common/privacy?header=false&lang=${App.language}",
        onBack = NavActionLambda(navController, 9))
}
