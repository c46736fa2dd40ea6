/*
 * Keeps the one keyed wrapper for the course-selector state list; it is created when the object is
 * first read, and the same instance is returned on every read after that.
 */
package com.calvoto.fyardage.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import app.compose.lambda.NavComposableLambda

// Destination bodies wrapped as keyed composable lambda instances.
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsCourseSelectorNav {
    internal val lambda_1 =
        composableLambdaInstance(-1671444180, false, NavComposableLambda.courseSelectorStateList) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
}
