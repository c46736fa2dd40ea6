/*
 * Turns snapshot reads made through ListPageProvider into a flow and drops repeats and nulls. The
 * remaining values go to an AnimationFlowCollector that shares the list, scope and animatable.
 */
package app.ui.compose2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.snapshotFlow
import app.box.AnimationFlowCollector
import app.state.ListPageProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

suspend fun ListSnapshotCollector(
    list: List<Any>,
    scope: CoroutineScope,
    age: Animatable<Float, AnimationVector1D>,
) {
    // snapshotFlow never completes on its own, so this call suspends until it is cancelled.
    snapshotFlow(ListPageProvider(list, 1))
        .distinctUntilChanged()
        .filterNotNull()
        .collect(AnimationFlowCollector(1, list, scope, age))
}
