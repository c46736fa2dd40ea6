/*
 * Holds keyed composable lambda wrappers for the two manual-scorecard destination bodies, option
 * and reg, taken from NavComposableLambda; both are created together when the object is first
 * read, and the same instances are reused afterward.
 */
package com.calvoto.fyardage.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import app.compose.lambda.NavComposableLambda

// Destination bodies wrapped as keyed composable lambda instances.
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsManualScorecardNav {
    internal val lambda_1 =
        composableLambdaInstance(-853614505, false, NavComposableLambda.manualScorecardOption) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_2 =
        composableLambdaInstance(-455532032, false, NavComposableLambda.manualScorecardReg) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
}
