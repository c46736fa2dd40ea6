/*
 * Launches the action CollectUserPreferences builds from the context and state on the given scope,
 * returning without awaiting it.
 */
package app.ralnedex

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun ContextLaunchCoroutine(
    scope: CoroutineScope,
    context: Context,
    state: MutableState<Boolean>,
) {
    scope.launch {
        CollectUserPreferences(context, state)()
    }
}
