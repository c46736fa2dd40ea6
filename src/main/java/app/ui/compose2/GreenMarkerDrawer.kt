/*
 * Draws up to two concentric outline markers centred in a DrawScope: squares when containmentState
 * is positive and circles when it is negative, with a second, smaller shape at magnitude 2 or
 * more. Nothing is drawn when targetIndex is 0 or containmentState is 0. The class implements the
 * one-argument function type over DrawScope, so an instance can be passed wherever a draw lambda
 * is expected.
 */
package app.ui.compose2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Lambda
import kotlin.math.min

class GreenMarkerDrawer(
  private val targetIndex: Int,
  private val containmentState: Int,
  private val markerColor: Color
) : Lambda<Unit>(1), Function1<DrawScope, Unit> {
  override fun invoke(scope: DrawScope) {
    if (targetIndex == 0) {
      return
    }
    val strokePx = with(scope) { 1.dp.toPx() }
    // The outer shape fits the shorter side less a 3dp inset on each side; for example, a 100x80
    // px canvas at density 1 gives 80 - 6 = 74 px.
    val outerSize = min(scope.size.width, scope.size.height) - 2 * with(scope) { 3.dp.toPx() }
    // The inner shape is 4.5dp smaller, leaving a 2.25dp gap on each side; in the same example it
    // is 69.5 px.
    val innerSize = outerSize - with(scope) { 4.5f.dp.toPx() }
    if (containmentState >= 1) {
      scope.drawRect(markerColor, topLeft = Offset(scope.center.x - outerSize / 2, scope.center.y - outerSize / 2), size = Size(outerSize, outerSize), style = Stroke(width = strokePx))
    }
    if (containmentState >= 2) {
      scope.drawRect(markerColor, topLeft = Offset(scope.center.x - innerSize / 2, scope.center.y - innerSize / 2), size = Size(innerSize, innerSize), style = Stroke(width = strokePx))
    }
    if (containmentState <= -1) {
      scope.drawCircle(markerColor, radius = outerSize / 2, center = scope.center, style = Stroke(width = strokePx))
    }
    if (containmentState <= -2) {
      scope.drawCircle(markerColor, radius = innerSize / 2, center = scope.center, style = Stroke(width = strokePx))
    }
  }
}
