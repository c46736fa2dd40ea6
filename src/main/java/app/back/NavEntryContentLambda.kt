/*
 * A composable body for a navigation destination that draws nothing. The animation scope, the
 * entry and the composer are all ignored. It only brackets a trace section, and each end checks
 * isTraceInProgress separately.
 */
package app.back

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry

object NavEntryContentLambda : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        if (isTraceInProgress()) {
            traceEventStart(127448943, changed, -1, "androidx.navigation.compose.ComposableSingletons\$ComposeNavigatorKt.lambda-1.<anonymous> (ComposeNavigator.kt:62)")
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
