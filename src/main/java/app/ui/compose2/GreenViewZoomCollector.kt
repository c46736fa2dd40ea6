/*
 * Turns each Boolean it receives into a camera move on the map. A true value picks a green and
 * records the current target zoom and offset as the place to return to. It then jumps the
 * animatable there, works out a zoom from the green's on-screen width and animates to that green's
 * hole offset. A false value puts the map back into selection mode. If an earlier true set
 * animatingState, it also animates back to the recorded zoom and offset, so animatingState is what
 * links each true to the false that undoes it.
 */
package app.ui.compose2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntOffset
import com.calvoto.fyardage.support.matrix.CoordinateUtil
import com.calvoto.fyardage.ui.component.MapHandlingMode
import com.calvoto.fyardage.ui.component.Move
import com.calvoto.fyardage.ui.component.convertLocationToViewOffset
import com.calvoto.fyardage.viewmodel.GameViewModel
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber
import kotlin.math.abs

/**
 * Shares its Compose states with the caller: it writes flagState, zoomState, currentOffsetState,
 * animatingState and mapModeState, and only reads the rest.
 */
internal class GreenViewZoomCollector(
    private val moveAnimatable: Animatable<Move, *>,
    private val roundHoleInfo: GameViewModel.RoundHoleInfo,
    private val offsetForFirst: Offset?,
    private val offsetForSecond: Offset?,
    private val greenIndexState: State<Int?>,
    private val selectedState: State<Boolean>,
    private val flagState: MutableState<Boolean>,
    private val targetZoomState: MutableState<Float>,
    private val zoomState: MutableState<Float>,
    private val targetOffsetState: MutableState<Offset>,
    private val currentOffsetState: MutableState<Offset>,
    private val animatingState: MutableState<Boolean>,
    private val coordinateUtil: CoordinateUtil,
    private val mapOriginState: MutableState<IntOffset>,
    private val mapZoomState: MutableState<Float>,
    private val maxZoom: Int,
    private val minZoom: Float,
    private val mapModeState: MutableState<MapHandlingMode>,
) : FlowCollector<Boolean> {

    /**
     * Suspends inside snapTo and animateTo, so the next value is handled only after the current
     * move has finished.
     */
    override suspend fun emit(value: Boolean) {
        if (value) {
            // Pick which green to focus on
            val currentGreenIndex = greenIndexState.value
            // A known green index wins; otherwise selection maps to index 1 and no selection to
            // index 0. This index picks both the green polygon and the offset.
            val greenIndex = if (currentGreenIndex != null) {
                currentGreenIndex
            } else {
                selectedState.value.let { isSelected ->
                    if (isSelected) 1 else 0
                }
            }

            // Update states
            flagState.value = true
            // These two copies are what the false branch animates back to; zoomState must be set
            // before the zoom formula below, which divides by it.
            zoomState.value = targetZoomState.value
            currentOffsetState.value = targetOffsetState.value
            animatingState.value = true

            // Immediately move to initial state
            moveAnimatable.snapTo(
                Move(
                    targetZoomState.value,
                    Offset(
                        targetOffsetState.value.x,
                        targetOffsetState.value.y
                    )
                )
            )

            // Calculate green zoom position
            val greenPolygon = roundHoleInfo.greenPolygons.getOrNull(greenIndex)
            // Index 0 uses offsetForFirst and any other index uses offsetForSecond; a null offset
            // skips the animation further down.
            val holeOffset = if (greenIndex == 0) offsetForFirst else offsetForSecond

            // Width is the horizontal span of the boundary in view coordinates, max x minus min x;
            // a missing polygon or fewer than two points gives null.
            val greenWidth = greenPolygon?.boundary
                ?.map { point ->
                    convertLocationToViewOffset(coordinateUtil, mapOriginState, mapZoomState, point)
                }
                ?.takeIf { it.size > 1 }
                ?.let { offsets ->
                    val minX = offsets.minOf { it.x }
                    val maxX = offsets.maxOf { it.x }
                    abs(minX - maxX)
                }

            // For example, maxZoom 10, minZoom 2, a width of 4 and a zoom of 2 give 8 / (4 / 2) =
            // 4; a null width falls back to 3.
            val calculatedGreenZoom = greenWidth?.let {
                (maxZoom - minZoom) / (greenWidth / zoomState.value)
            } ?: 3.0f

            Timber.d("greenZoom $calculatedGreenZoom")

            // Animate to green zoom position
            holeOffset?.let {
                moveAnimatable.animateTo(
                    Move(
                        calculatedGreenZoom,
                        it
                    ),
                    animationSpec = tween(
                        durationMillis = 500,
                        delayMillis = 0,
                        easing = FastOutSlowInEasing
                    )
                )
            }
        } else {
            // Runs on every false, including a first false with no zoom before it.
            mapModeState.value = MapHandlingMode.MAP_SELECTION
            // Without an earlier true, this is false and no reverse animation runs.
            if (animatingState.value) {
                animatingState.value = false

                // Reset to current state
                val currentOffset = currentOffsetState.value
                moveAnimatable.animateTo(
                    Move(
                        zoomState.value,
                        Offset(currentOffset.x, currentOffset.y)
                    ),
                    animationSpec = tween(
                        durationMillis = 500,
                        delayMillis = 0,
                        easing = FastOutSlowInEasing
                    )
                )
            }
        }
    }
}
