/*
 * An effect body that finishes the transition of each dialog entry once it is gone from both the
 * dialog navigator's back stack and the retained list. It reads the entry set once per run and
 * ignores the coroutine scope.
 */
package app.back

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogNavigator
import kotlinx.coroutines.CoroutineScope

class DialogDismissEffect(
    val dialogEntries: State<Set<NavBackStackEntry>>,
    val navigator: DialogNavigator,
    val retainedEntries: SnapshotStateList<NavBackStackEntry>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Completes the transition of entries that left both the back stack and the retained list.
        for (entry: NavBackStackEntry in dialogEntries.value) {
            if (!navigator.backStack.value.contains(entry) && !retainedEntries.contains(entry)) {
                navigator.onTransitionComplete(entry)
            }
        }
    }
}
