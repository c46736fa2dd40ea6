package app.ui.compose2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Density
import com.calvoto.fyardage.support.matrix.CoordinateUtil
import com.calvoto.fyardage.viewmodel.GameViewModel

/**
 * Runs the round-hole gesture handling inside one pointer event scope, passing every argument
 * through unchanged and in declaration order, so both parameter lists must stay aligned when
 * either one changes.
 */
suspend fun PointerInputScope.ZoomPointerInputHandler(
    strokes: SnapshotStateList<Offset>,
    scaleState: MutableState<Float>,
    offsetState: MutableState<Offset>,
    roundHoleInfo: GameViewModel.RoundHoleInfo,
    onTap: () -> Unit,
    hole: Int,
    coordinateUtil: CoordinateUtil,
    scaleStateHolder: MutableState<Float>,
    rotationState: MutableState<Offset>,
    maxSlideStateHolder: MutableState<Float>,
    onDragEnd: (Offset, Offset, Float) -> Unit,
    offset: State<Offset>,
    onStart: (Offset, Offset) -> Unit,
    availableSize: Offset,
    startOffset: Offset,
    pointerOffsetState: MutableState<String>,
    scope: State<Boolean>,
    currentPartState: State<Int>,
    editModeState: State<Boolean>,
    lastUpdateAtMsState: MutableState<Long>,
    density: Density,
    holePar: () -> Unit,
    canUndoState: () -> Unit,
    canRedoState: (Boolean, Boolean) -> Unit,
    canSaveState: (Boolean) -> Unit,
    savedStrokesState: MutableState<Boolean>,
    roundHoleInfoState: MutableState<Boolean>,
    savedStrokesStatusState: MutableState<Boolean>,
    preferenceRepositoryState: MutableState<Boolean>,
    sharePrefsState: MutableState<Boolean>,
    displaySizeState: MutableState<Float>
) {
    // Arguments are positional, and several neighbours share a type, such as the run of
    // MutableState<Boolean> values, so a reordering still compiles but swaps meanings. The scope
    // returns only when the handler inside it returns.
    awaitPointerEventScope {
        RoundHoleGestureHandler(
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
        )
    }
}
