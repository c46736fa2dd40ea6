/*
 * Wraps six game-flow destination bodies from NavComposableLambda, such as the hole screen and the
 * course results, as keyed composable lambdas held in one object. Reading any field first
 * initializes all six in declaration order, after which every read returns the same instance.
 */
package com.calvoto.fyardage.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import app.compose.lambda.NavComposableLambda

// Destination bodies wrapped as keyed composable lambda instances.
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsGameNav {
    /**
     * Each key here is distinct from the others in this object, so each body gets its own group;
     * false leaves the wrapper untracked, and the cast checks only that it is a four-argument
     * function.
     */
    internal val lambda_1 =
        composableLambdaInstance(-1733188358, false, NavComposableLambda.gameInitWaiting) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_2 =
        composableLambdaInstance(-502376285, false, NavComposableLambda.gameHoleScreen) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_3 =
        composableLambdaInstance(1374892610, false, NavComposableLambda.gameHolePreview) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_4 =
        composableLambdaInstance(-1042805791, false, NavComposableLambda.gameOutCourseResult) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_5 =
        composableLambdaInstance(834463104, false, NavComposableLambda.gameInCourseWaiting) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_6 =
        composableLambdaInstance(-1583235297, false, NavComposableLambda.gameAllCourseResult) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
}
