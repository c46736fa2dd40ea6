/*
 * Picks the transition between two navigation entries and keeps a z-index for each entry id, so
 * the incoming screen stacks above or below the outgoing one. Only an outgoing entry still in the
 * visible list gets the supplied enter and exit animations; otherwise both are None.
 */
package app.back

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator

class NavTransitionLambda(private val alphaById:MutableMap<String, Float>, private val navigator:ComposeNavigator, private val enterFactory: Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition>,
    private val exitFactory: Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition>, private val visibleEntries: State<List<NavBackStackEntry>>) : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ContentTransform> {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ContentTransform {
        if (( visibleEntries.value.contains(scope.initialState) )) {
            val initial = alphaById
            // An id missing from the map is stored as 0 first, so later transitions from that
            // entry find a value.
            var alpha = ( initial[scope.initialState.id] ) ?: run {
                alphaById[scope.initialState.id] = 0f
                0f
            }
            // Popping lowers the target's z-index, navigating forward raises it.
            if (scope.targetState.id != scope.initialState.id) {
                val navigatorIsPop = navigator.isPop
                alpha += if (navigatorIsPop.value) (-1f) else 1f
            }
            // Example: from A at 0, navigating forward stores 1 for B, and popping back from B at
            // 1 stores 0 for A. When both ids match, the value is copied unchanged.
            alphaById.set(scope.targetState.id, alpha)

            return ContentTransform(enterFactory.invoke(scope), exitFactory.invoke(scope), alpha)
        } else {
            return (EnterTransition.None togetherWith ExitTransition.None)
        }
    }
}
