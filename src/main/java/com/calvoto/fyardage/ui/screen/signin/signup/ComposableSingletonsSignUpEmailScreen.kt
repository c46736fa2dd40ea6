package com.calvoto.fyardage.ui.screen.signin.signup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.screen.updates.SignUpEmailLambda
import com.calvoto.fyardage.R

/**
 * titleText is the title passed to the scaffold in SignUpEmailUI, submitButtonText the submit
 * button's label and previewContent is the theme content in SignUpPreview.
 */
internal object ComposableSingletonsSignUpEmailScreen {
    internal val titleText: @Composable () -> Unit = SignUpEmailLambda.textLambda
    /**
     * Only this field has a RowScope receiver, so its type differs from the other three.
     */
    internal val submitButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.sign_up))
    }
    internal val signUpEmailUi: @Composable () -> Unit = SignUpEmailLambda.uiLambda
    internal val previewContent: @Composable () -> Unit = SignUpEmailLambda.surfaceLambda
}
