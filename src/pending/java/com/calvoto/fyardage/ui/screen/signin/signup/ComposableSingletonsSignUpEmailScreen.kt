package com.calvoto.fyardage.ui.screen.signin.signup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.screen.updates.SignUpEmailLambda
import app.screen.updates.SignUpEmailRowContent

/**
 * lambda_1 is the title passed to the scaffold in SignUpEmailUI and lambda_4 is the theme content
 * in SignUpPreview.
 */
internal object `ComposableSingletons$SignUpEmailScreenKt` {
    internal val lambda_1: @Composable () -> Unit =
        composableLambdaInstance(
            -908005319,
            false,
            SignUpEmailLambda.TITLE
        ) as @Composable () -> Unit
    /**
     * Only this field has a RowScope receiver, so its cast differs from the other three.
     */
    internal val lambda_2: @Composable RowScope.() -> Unit =
        composableLambdaInstance(
            920019422,
            false,
            SignUpEmailRowContent.INSTANCE
        ) as @Composable RowScope.() -> Unit
    internal val lambda_3: @Composable () -> Unit =
        composableLambdaInstance(
            1273277881,
            false,
            SignUpEmailLambda.CONTENT
        ) as @Composable () -> Unit
    internal val lambda_4: @Composable () -> Unit =
        composableLambdaInstance(
            756013364,
            false,
            SignUpEmailLambda.PREVIEW
        ) as @Composable () -> Unit
}
