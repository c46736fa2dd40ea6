/*
 * Runs the hole map's pointer handling inside one pointer event scope. It builds a
 * HoleMapGestureHandler from every argument and calls collect with that handler as receiver. The
 * function suspends for as long as collect runs. It is an extension on PointerInputScope so it can
 * be called from a pointerInput block, and it holds no state of its own beyond what the passed
 * states and callbacks carry.
 */
package app.ui.compose2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import com.calvoto.fyardage.support.matrix.AppLocation
import com.calvoto.fyardage.support.matrix.CoordinateUtil
import com.calvoto.fyardage.ui.component.MapHandlingMode
import com.calvoto.fyardage.viewmodel.GameViewModel
import com.valtatix.dorravel.serverlib.cache.RoundShotInfo

suspend fun PointerInputScope.ZoomPointerInputHandler(
    roundShots: List<RoundShotInfo>,
    useCurrentLocation: State<Boolean>,
    overrideLocation: State<AppLocation?>?,
    roundHoleInfo: GameViewModel.RoundHoleInfo,
    onModeReset: () -> Unit,
    holeIndex: Int,
    coordinateUtil: CoordinateUtil,
    mapOffsetState: MutableState<IntOffset>,
    mapZoomState: MutableState<Float>,
    pinOffsets: MutableState<List<Pair<Offset?, Offset>>>,
    onInsertShot: (Int, Int, AppLocation) -> Unit,
    currentShotOrder: State<Int>,
    onShotOrderChange: (Int, Int) -> Unit,
    rightPinOffset: Offset?,
    leftPinOffset: Offset?,
    showPins: MutableState<Boolean>,
    selectedPinIndex: State<Int?>,
    pinOverrideFlag: State<Boolean>,
    pinsHidden: State<Boolean>,
    handlingModeState: MutableState<MapHandlingMode>,
    density: Density,
    onDragStart: () -> Unit,
    onMapTap: () -> Unit,
    onShotMoved: (Int, AppLocation) -> Unit,
    onShotUpdated: (RoundShotInfo) -> Unit,
    mapScale: MutableState<Float>,
    baseZoom: MutableState<Float>,
    visibleMapRect: MutableState<IntSize>,
    mapSizeState: MutableState<Size>,
    mapPanOffset: MutableState<Offset>,
    mapBoundsState: MutableState<Rect>
) {
    // The handler and its collect run inside this scope, so the scope stays open until collect
    // returns.
    awaitPointerEventScope {
        // All 31 arguments are passed by position in the same order as this function's parameters,
        // so a new or reordered parameter must be matched here too. The with call puts the handler
        // in scope as the receiver for collect.
        with(HoleMapGestureHandler(
            roundShots,
            useCurrentLocation,
            overrideLocation,
            roundHoleInfo,
            onModeReset,
            holeIndex,
            coordinateUtil,
            mapOffsetState,
            mapZoomState,
            pinOffsets,
            onInsertShot,
            currentShotOrder,
            onShotOrderChange,
            rightPinOffset,
            leftPinOffset,
            showPins,
            selectedPinIndex,
            pinOverrideFlag,
            pinsHidden,
            handlingModeState,
            density,
            onDragStart,
            onMapTap,
            onShotMoved,
            onShotUpdated,
            mapScale,
            baseZoom,
            visibleMapRect,
            mapSizeState,
            mapPanOffset,
            mapBoundsState
        )) { collect() }
    }
}
