/*
 * Keeps five composable lambdas as fields of one object, so each is wrapped once by
 * composableLambdaInstance and the same instance is reused on every composition instead of being
 * created anew.
 */
package com.calvoto.fyardage.ui.screen.signin.email

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.signin.compose.SignInEmailComposables
import signincompose.ConnectedDeviceWatcher
import signincompose.ConnectedDeviceStatusWatcher

internal object `ComposableSingletons$SignInEmailScreenKt` {
    /**
     * Each wrapper gets its own fixed integer key with tracked set to false, and the cast gives it
     * the function type its callers expect.
     */
    internal val lambda_1: @Composable () -> Unit =
        composableLambdaInstance(1786153782, false, SignInEmailComposables.primaryContent) as @Composable () -> Unit
    /**
     * This one and the next take a RowScope receiver, so they can only be invoked inside a Row.
     */
    internal val lambda_2: @Composable RowScope.() -> Unit =
        composableLambdaInstance(-1620696271, false, ConnectedDeviceWatcher.rowContent) as @Composable RowScope.() -> Unit
    internal val lambda_3: @Composable RowScope.() -> Unit =
        composableLambdaInstance(-936375450, false, ConnectedDeviceStatusWatcher.rowContent) as @Composable RowScope.() -> Unit
    internal val lambda_4: @Composable () -> Unit =
        composableLambdaInstance(-1169979747, false, SignInEmailComposables.secondaryContent) as @Composable () -> Unit
    internal val lambda_5: @Composable () -> Unit =
        composableLambdaInstance(1923513496, false, SignInEmailComposables.tertiaryContent) as @Composable () -> Unit
}
