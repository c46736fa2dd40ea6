/*
 * Holds keyed wrappers for the two mibeTo destination bodies, reg and partner search, from
 * NavComposableLambda; both are built on first access to the object and reused on every later
 * read, each under its own key.
 */
package com.calvoto.fyardage.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import app.compose.lambda.NavComposableLambda

// Destination bodies wrapped as keyed composable lambda instances.
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsMibeToNav {
    internal val lambda_1 =
        composableLambdaInstance(-1744241015, false, NavComposableLambda.mibeToReg) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_2 =
        composableLambdaInstance(227120754, false, NavComposableLambda.mibeToPartnerSearch) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
}
