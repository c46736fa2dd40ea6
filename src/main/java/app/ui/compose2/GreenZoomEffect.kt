/*
 * Watches a snapshot-derived Boolean for the given hole and passes each change to a
 * GreenViewZoomCollector. That collector is built from the same states, offsets and zoom limits.
 * The function suspends for as long as the collection runs, since snapshotFlow keeps emitting
 * until its coroutine is cancelled. The caller therefore has to launch it from a coroutine whose
 * lifetime matches the map screen.
 */
package app.ui.compose2

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntOffset
import com.calvoto.fyardage.support.matrix.CoordinateUtil
import com.calvoto.fyardage.ui.component.MapHandlingMode
import com.calvoto.fyardage.ui.component.Move
import com.calvoto.fyardage.viewmodel.GameViewModel
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun GreenZoomEffect(
    roundHoleInfo: GameViewModel.RoundHoleInfo,
    moveAnimatable: Animatable<Move, *>,
    offsetForFirst: Offset?,
    offsetForSecond: Offset?,
    greenIndexState: State<Int?>,
    selectedState: State<Boolean>,
    flagState: MutableState<Boolean>,
    targetZoomState: MutableState<Float>,
    zoomState: MutableState<Float>,
    targetOffsetState: MutableState<Offset>,
    currentOffsetState: MutableState<Offset>,
    animatingState: MutableState<Boolean>,
    coordinateUtil: CoordinateUtil,
    mapOriginState: MutableState<IntOffset>,
    mapZoomState: MutableState<Float>,
    maxZoom: Int,
    minZoom: Float,
    mapModeState: MutableState<MapHandlingMode>,
) {
    // The block is re-run whenever the snapshot state it reads changes, and the first emission is
    // the value at start. Because distinctUntilChanged removes repeats of a Boolean, the collector
    // sees strictly alternating values. Each true is therefore followed by a false before the next
    // true, which keeps its animating flag paired.
    snapshotFlow(GreenViewStateGetter(roundHoleInfo))
        .distinctUntilChanged()
        .collect(
            GreenViewZoomCollector(
                moveAnimatable = moveAnimatable,
                roundHoleInfo = roundHoleInfo,
                offsetForFirst = offsetForFirst,
                offsetForSecond = offsetForSecond,
                greenIndexState = greenIndexState,
                selectedState = selectedState,
                flagState = flagState,
                targetZoomState = targetZoomState,
                zoomState = zoomState,
                targetOffsetState = targetOffsetState,
                currentOffsetState = currentOffsetState,
                animatingState = animatingState,
                coordinateUtil = coordinateUtil,
                mapOriginState = mapOriginState,
                mapZoomState = mapZoomState,
                maxZoom = maxZoom,
                minZoom = minZoom,
                mapModeState = mapModeState,
            )
        )
}
