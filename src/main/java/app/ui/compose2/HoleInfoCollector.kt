/*
 * Watches the green index held in Compose state and passes each new value to a GreenZoomCollector,
 * together with the hole, offsets, map origin, zoom and animation state this class holds. collect
 * suspends for as long as the calling coroutine runs and ends only when that coroutine is
 * cancelled.
 */
package app.ui.compose2

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntOffset
import com.calvoto.fyardage.support.matrix.CoordinateUtil
import com.calvoto.fyardage.ui.component.Move
import com.calvoto.fyardage.viewmodel.GameViewModel
import kotlinx.coroutines.flow.distinctUntilChanged

class HoleInfoCollector(
    private val greenIndexState: State<Int?>,
    private val holeInfo: GameViewModel.RoundHoleInfo,
    private val startOffset: Offset?,
    private val endOffset: Offset?,
    private val lastHoleState: State<Boolean>,
    private val coordinateUtil: CoordinateUtil,
    private val mapOriginState: MutableState<IntOffset>,
    private val mapZoomState: MutableState<Float>,
    private val mapViewWidth: Int,
    private val greenPadding: Float,
    private val zoomAnimatable: Animatable<Move, *>,
) {
    // Observes the green index through a snapshot flow and hands each distinct value to the collector.
    suspend fun collect() {
        // snapshotFlow emits the current index at once and again whenever a snapshot change alters
        // it; distinctUntilChanged drops repeats, so setting the same index, or null twice, does
        // not reach the collector again.
        snapshotFlow { greenIndexState.value }
            .distinctUntilChanged()
            .collect(
                GreenZoomCollector(
                    holeInfo,
                    startOffset,
                    endOffset,
                    greenIndexState,
                    lastHoleState,
                    coordinateUtil,
                    mapOriginState,
                    mapZoomState,
                    mapViewWidth,
                    greenPadding,
                    zoomAnimatable
                )
            )
    }
}
