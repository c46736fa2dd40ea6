/*
 * Watches the snapshot value that AnimatableValueReader reads from normevelInfo with argument 13.
 * Consecutive duplicate values are dropped, and each new value goes to KeymapChangeLambda with
 * enabled and selectedHole. It suspends until its coroutine is cancelled.
 */
package app.ui.waiting

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow
import app.state.AnimatableValueReader
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun holeSelectionObserverCoroutine(
    normevelInfo: NormevelInfo,
    enabled: Boolean,
    selectedHole: MutableIntState,
) {
    snapshotFlow(AnimatableValueReader(normevelInfo, 13))
        .distinctUntilChanged()
        .collect(KeymapChangeLambda(enabled, selectedHole))
}
