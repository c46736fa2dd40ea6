/*
 * Builds the terms menu screen. TermsListScreen reads the root navigation controller and turns it
 * into five item click handlers plus a back handler, and TermsListUI lays these out inside the
 * default scaffold. Because TermsListUI takes only plain callbacks, each defaulting to doing
 * nothing, it can be called without any navigation controller.
 */
package com.calvoto.fyardage.ui.screen.main.config.terms

import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.calvoto.fyardage.ui.screen.LocalRootNavController
import app.back.NavActionLambda
import app.terms.callbacks.NavigateToCustomerService
import app.terms.callbacks.NavigateToLicense
import app.terms.callbacks.NavigateToPrivacyPolicy
import app.terms.callbacks.NavigateToTermsOfLocation
import app.terms.callbacks.NavigateToTermsOfService
import app.terms.callbacks.TermsListContent

import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.component.ScaffoldDefaultUI

@Composable
fun TermsListScreen() {
    // This must run inside a composition that provides LocalRootNavController, and every handler
    // below shares this one controller.
    val navController = LocalRootNavController.current
    TermsListUI(
        onTermsClick = NavigateToTermsOfService(navController),
        onPrivacyClick = NavigateToPrivacyPolicy(navController),
        onLocationClick = NavigateToTermsOfLocation(navController),
        onLicenseClick = NavigateToLicense(navController),
        onServiceClick = NavigateToCustomerService(navController),
        onBack = NavActionLambda(navController, 7),
    )
}

@Composable
fun TermsListUI(
    onTermsClick: () -> Unit = {},
    onPrivacyClick: () -> Unit = {},
    onLocationClick: () -> Unit = {},
    onLicenseClick: () -> Unit = {},
    onServiceClick: () -> Unit = {},
    onBack: () -> Unit = {},
) {
    val scrollState = rememberScrollState()
    // TermsListContent returns a composable lambda, which is then invoked with the content
    // parameter the scaffold hands in. The scroll state is remembered above, so the list position
    // survives recomposition.
    ScaffoldDefaultUI(
        title = { Text(text = stringResource(id = R.string.terms_of)) },
        onNavigate = onBack,
        content = {
            TermsListContent(
                scrollState = scrollState,
                onTermsClick = onTermsClick,
                padding = 0,
                onPrivacyClick = onPrivacyClick,
                onLocationClick = onLocationClick,
                onLicenseClick = onLicenseClick,
                onServiceClick = onServiceClick,
            )(it)
        },
    )
}
