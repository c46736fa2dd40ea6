package com.calvoto.fyardage.ui.screen.signin.signup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.screen.updates.SignUpEmailLambda
import com.calvoto.fyardage.R

/**
 * lambda_1 is the title passed to the scaffold in SignUpEmailUI, lambda_2 the submit button's
 * label and lambda_4 is the theme content in SignUpPreview.
 */
internal object `ComposableSingletons$SignUpEmailScreenKt` {
    internal val lambda_1: @Composable () -> Unit = SignUpEmailLambda.textLambda
    /**
     * Only this field has a RowScope receiver, so its type differs from the other three.
     */
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.sign_up))
    }
    internal val lambda_3: @Composable () -> Unit = SignUpEmailLambda.uiLambda
    internal val lambda_4: @Composable () -> Unit = SignUpEmailLambda.surfaceLambda
}
