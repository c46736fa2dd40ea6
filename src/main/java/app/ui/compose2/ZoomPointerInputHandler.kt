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

/**
 * Runs the round-hole gesture handling inside one pointer event scope, passing every argument
 * through unchanged and in declaration order, so both parameter lists must stay aligned when
 * either one changes.
 */
suspend fun PointerInputScope.ZoomPointerInputHandler(
    strokes: List<RoundShotInfo>,
    scaleState: State<Boolean>,
    offsetState: State<AppLocation?>?,
    roundHoleInfo: GameViewModel.RoundHoleInfo,
    onTap: () -> Unit,
    hole: Int,
    coordinateUtil: CoordinateUtil,
    scaleStateHolder: MutableState<IntOffset>,
    rotationState: MutableState<Float>,
    maxSlideStateHolder: MutableState<List<Pair<Offset?, Offset>>>,
    onDragEnd: (Int, Int, AppLocation) -> Unit,
    offset: State<Int>,
    onStart: (Int, Int) -> Unit,
    availableSize: Offset?,
    startOffset: Offset?,
    pointerOffsetState: MutableState<Boolean>,
    scope: State<Int?>,
    currentPartState: State<Boolean>,
    editModeState: State<Boolean>,
    lastUpdateAtMsState: MutableState<MapHandlingMode>,
    density: Density,
    holePar: () -> Unit,
    canUndoState: () -> Unit,
    canRedoState: (Int, AppLocation) -> Unit,
    canSaveState: (RoundShotInfo) -> Unit,
    savedStrokesState: MutableState<Float>,
    roundHoleInfoState: MutableState<Float>,
    savedStrokesStatusState: MutableState<IntSize>,
    preferenceRepositoryState: MutableState<Size>,
    sharePrefsState: MutableState<Offset>,
    displaySizeState: MutableState<Rect>
) {
    // Arguments are positional, and several neighbours share a type, such as the run of
    // MutableState<Boolean> values, so a reordering still compiles but swaps meanings. The scope
    // returns only when the handler inside it returns.
    awaitPointerEventScope {
        with(PagerPageChangeCollector(
            strokes,
            scaleState,
            offsetState,
            roundHoleInfo,
            onTap,
            hole,
            coordinateUtil,
            scaleStateHolder,
            rotationState,
            maxSlideStateHolder,
            onDragEnd,
            offset,
            onStart,
            availableSize,
            startOffset,
            pointerOffsetState,
            scope,
            currentPartState,
            editModeState,
            lastUpdateAtMsState,
            density,
            holePar,
            canUndoState,
            canRedoState,
            canSaveState,
            savedStrokesState,
            roundHoleInfoState,
            savedStrokesStatusState,
            preferenceRepositoryState,
            sharePrefsState,
            displaySizeState
        )) { collect() }
    }
}
