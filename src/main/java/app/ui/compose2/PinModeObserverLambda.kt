/*
 * Turns the pinMode state into a flow and feeds each distinct value to a PinModeCollector, which
 * starts the delayed pin sync on PIN_SELECTION. The constructor only stores the shared states and
 * scope, and run must be called from a coroutine.
 */
package app.ui.compose2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.Density
import com.calvoto.fyardage.support.matrix.CoordinateUtil
import com.calvoto.fyardage.ui.component.MapHandlingMode
import com.calvoto.fyardage.viewmodel.GameViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

class PinModeObserverLambda(
    private val pinMode: MutableState<MapHandlingMode>,
    private val scope: CoroutineScope,
    private val roundHoleInfo: GameViewModel.RoundHoleInfo,
    private val rightPinOffset: Offset?,
    private val leftPinOffset: Offset?,
    private val density: Density,
    private val selectedPinIndex: State<Int?>,
    private val coordinateUtil: CoordinateUtil,
    private val mapOriginState: MutableState<IntOffset>,
    private val mapZoomState: MutableState<Float>
) {
    suspend fun run() {
        // snapshotFlow emits the current mode first, then again on each change.
        // distinctUntilChanged drops repeats, so PIN_SELECTION set twice in a row starts only one
        // sync. collect never completes on its own, so run suspends until its coroutine is
        // cancelled.
        snapshotFlow { pinMode.value }
            .distinctUntilChanged()
            .collect(
                PinModeCollector(
                    scope,
                    roundHoleInfo,
                    rightPinOffset,
                    leftPinOffset,
                    density,
                    pinMode,
                    selectedPinIndex,
                    coordinateUtil,
                    mapOriginState,
                    mapZoomState
                )
            )
    }
}
