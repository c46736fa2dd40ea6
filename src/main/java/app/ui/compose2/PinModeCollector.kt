/*
 * Reacts to each mode value from the flow, and only PIN_SELECTION starts work, by launching a
 * fresh PinLocationSyncLambda in scope with the shared states passed through unchanged. Any other
 * mode is ignored, including the PIN_MOVING that the sync itself sets.
 */
package app.ui.compose2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.Density
import com.calvoto.fyardage.support.matrix.CoordinateUtil
import com.calvoto.fyardage.ui.component.MapHandlingMode
import com.calvoto.fyardage.viewmodel.GameViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class PinModeCollector(
    private val scope: CoroutineScope,
    private val roundHoleInfo: GameViewModel.RoundHoleInfo,
    private val rightPinOffset: Offset?,
    private val leftPinOffset: Offset?,
    private val density: Density,
    private val pinMode: MutableState<MapHandlingMode>,
    private val selectedPinIndex: State<Int?>,
    private val coordinateUtil: CoordinateUtil,
    private val mapOriginState: MutableState<IntOffset>,
    private val mapZoomState: MutableState<Float>
) : FlowCollector<MapHandlingMode> {
    override suspend fun emit(value: MapHandlingMode) {
        if (value == MapHandlingMode.PIN_SELECTION) {
            // Launching lets emit return at once, so the one-second wait never holds up
            // collection. Each PIN_SELECTION starts its own coroutine, and none is cancelled here
            // when the mode changes again.
            scope.launch {
                PinLocationSyncLambda(
                    roundHoleInfo,
                    rightPinOffset,
                    leftPinOffset,
                    density,
                    pinMode,
                    selectedPinIndex,
                    coordinateUtil,
                    mapOriginState,
                    mapZoomState
                ).run()
            }
        }
    }
}
