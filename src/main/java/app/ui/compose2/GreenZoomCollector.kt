/*
 * Animates the map's zoom and centre toward a green for each emitted value, but only when green
 * view is on. It picks a green polygon and projects its boundary into view pixels using the
 * current map origin and zoom. It then derives the zoom that fits the green's horizontal span into
 * the view width less padding. An emitted 0 aims at startOffset, and any other value, including
 * null, aims at endOffset.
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
import com.calvoto.fyardage.ui.component.Move
import com.calvoto.fyardage.ui.component.convertLocationToViewOffset
import com.calvoto.fyardage.viewmodel.GameViewModel
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber
import kotlin.math.abs

class GreenZoomCollector(
  private val roundHoleInfo: GameViewModel.RoundHoleInfo,
  private val startOffset: Offset?,
  private val endOffset: Offset?,
  private val greenIndexState: State<Int?>,
  private val lastHoleState: State<Boolean>,
  private val coordinateUtil: CoordinateUtil,
  private val mapOriginState: MutableState<IntOffset>,
  private val mapZoomState: MutableState<Float>,
  private val mapViewWidth: Int,
  private val greenPadding: Float,
  private val zoomAnimatable: Animatable<Move, *>
) : FlowCollector<Int?> {
  override suspend fun emit(value: Int?) {
    if (roundHoleInfo.useGreenView.value) {
      // With no explicit green index, the last hole uses polygon 1 and every other hole uses
      // polygon 0; an index with no polygon leaves longEdge null.
      val greenIndex = greenIndexState.value ?: if (lastHoleState.value) 1 else 0
      val polygon = roundHoleInfo.greenPolygons.getOrNull(greenIndex)
      val target: Offset? = if (value == 0) startOffset else endOffset

      val greenPoints = polygon?.boundary
        ?.map { point ->
          convertLocationToViewOffset(coordinateUtil, mapOriginState, mapZoomState, point)
        }
      // Horizontal extent of the green in view pixels
      val longEdge = greenPoints?.takeIf { it.size > 1 }?.let { points ->
        val minX = points.minOf { it.x }
        val maxX = points.maxOf { it.x }
        abs(minX - maxX)
      }
      // Fit the green's width into the map view, or fall back to a fixed zoom
      val zoomFactor = if (longEdge != null) (mapViewWidth - greenPadding) / longEdge else 3.0f
      Timber.d("greenZoom $zoomFactor")
      // Without a target offset, the zoom is still computed and logged, but nothing moves.
      if (target != null) {
        // The tween runs for 500 ms with no delay, and emit suspends until the animation ends, so
        // the next value waits.
        zoomAnimatable.animateTo(
          Move(zoomFactor, target),
          tween(500, 0, FastOutSlowInEasing)
        )
      }
    }
  }
}
