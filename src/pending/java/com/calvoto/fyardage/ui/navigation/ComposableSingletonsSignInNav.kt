/*
 * Holds keyed composable wrappers for the four sign-in destination bodies from NavScreenLambda
 * (sign-in main, sign-in email, sign-up email and forgot password). All four are built together on
 * first access to the object and reused afterward.
 */
package com.calvoto.fyardage.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import app.compose.lambda.NavScreenLambda

// Destination bodies wrapped as keyed composable lambda instances.
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsSignInNav {
    /**
     * As in the other objects, false leaves each wrapper untracked, and the cast checks only for a
     * four-argument function, not its parameter types.
     */
    internal val lambda_1 =
        composableLambdaInstance(-1535079991, false, NavScreenLambda.signInMain) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_2 =
        composableLambdaInstance(-711453774, false, NavScreenLambda.signInEmail) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_3 =
        composableLambdaInstance(1641335057, false, NavScreenLambda.signUpEmail) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_4 =
        composableLambdaInstance(-300843408, false, NavScreenLambda.forgotPassword) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
}
