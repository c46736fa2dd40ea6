/*
 * Holds six composable lambdas as single shared instances. Four take a RowScope receiver and wrap
 * the Google, Facebook, express and email sign-in lambda objects. Two take no receiver and wrap
 * the preview lambdas. Each field calls composableLambdaInstance with its own fixed key, false for
 * tracking and a lambda object, then casts the result to the function type its callers use.
 */
package com.calvoto.fyardage.ui.screen.signin.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import signin.GoogleSignInButtonLambda
import signin.FacebookSignInButtonLambda
import signin.ExpressSignInButtonLambda
import signin.SignInPreviewLambda
import signin.EmailSignInTextLambda

internal object `ComposableSingletons$SignInMainScreenKt` {
    /**
     * The integer is this lambda's composition key, and each field passes a different one.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit =
        composableLambdaInstance(
            719167518,
            false,
            GoogleSignInButtonLambda.INSTANCE
        ) as @Composable RowScope.() -> Unit
    internal val lambda_2: @Composable RowScope.() -> Unit =
        composableLambdaInstance(
            1629480597,
            false,
            FacebookSignInButtonLambda.INSTANCE
        ) as @Composable RowScope.() -> Unit
    internal val lambda_3: @Composable RowScope.() -> Unit =
        composableLambdaInstance(
            1707601686,
            false,
            ExpressSignInButtonLambda.INSTANCE
        ) as @Composable RowScope.() -> Unit
    internal val lambda_4: @Composable RowScope.() -> Unit =
        composableLambdaInstance(
            1785722775,
            false,
            EmailSignInTextLambda.INSTANCE
        ) as @Composable RowScope.() -> Unit
    /**
     * With no RowScope receiver, lambda_5 and lambda_6 fit where plain composable content is
     * expected.
     */
    internal val lambda_5: @Composable () -> Unit =
        composableLambdaInstance(
            -1173967533,
            false,
            SignInPreviewLambda.CONTENT
        ) as @Composable () -> Unit
    internal val lambda_6: @Composable () -> Unit =
        composableLambdaInstance(
            -1847546952,
            false,
            SignInPreviewLambda.PREVIEW
        ) as @Composable () -> Unit
}
