/*
 * A composable body for a dialog destination that draws nothing. It ignores the entry and the
 * composer, and only opens and closes a trace section, passing the changed flags through, while
 * tracing is active.
 */
package app.back

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry

object DialogEntryContentLambda : Function3<NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(entry: NavBackStackEntry, composer: Composer, changed: Int) {
        if (isTraceInProgress()) {
            traceEventStart(-1092249270, changed, -1, "androidx.navigation.compose.ComposableSingletons\$DialogNavigatorKt.lambda-1.<anonymous> (DialogNavigator.kt:64)")
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
