/*
 * Wraps the five main-tab destination bodies (home, rounds, courses, stats and config) as keyed
 * composable lambdas in one object, so each is created once when the object is first read and
 * reused on every later read.
 */
package com.calvoto.fyardage.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import app.compose.lambda.NavComposableLambda

// Destination bodies wrapped as keyed composable lambda instances.
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsMainTabNav {
    /**
     * All five use false for tracking and the same unchecked cast to the destination shape; only
     * the key and the body differ between fields.
     */
    internal val lambda_1 =
        composableLambdaInstance(1899656451, false, NavComposableLambda.mainTabHome) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_2 =
        composableLambdaInstance(-1408650054, false, NavComposableLambda.mainTabRounds) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_3 =
        composableLambdaInstance(-460160325, false, NavComposableLambda.mainTabCourses) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_4 =
        composableLambdaInstance(488329404, false, NavComposableLambda.mainTabStats) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_5 =
        composableLambdaInstance(1436819133, false, NavComposableLambda.mainTabConfig) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
}
