/*
 * Provides a shared navigation enter transition that returns EnterTransition.None for every
 * transition scope, so destinations using it appear without an enter animation.
 */
package app.compose.lambda

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda

object NoEnterTransitionLambda : Lambda<EnterTransition>(1), (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
	override operator fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition = EnterTransition.`None`
}
