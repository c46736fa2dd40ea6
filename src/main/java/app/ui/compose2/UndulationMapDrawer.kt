/*
 * Draws each undulation bitmap of the hole onto the canvas, warped so that its four corners land
 * on the screen positions of its four geographic corners. Each corner goes through
 * convertLocationToViewOffset with the shared origin and scale states, so the overlay follows the
 * current pan and zoom.
 */
package app.ui.compose2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.IntOffset
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.support.matrix.CoordinateUtil
import com.calvoto.fyardage.ui.component.convertLocationToViewOffset
import com.calvoto.fyardage.viewmodel.GameViewModel

class UndulationMapDrawer(
    private val mapType: UserPreferences.MapType,
    private val visibleState: MutableState<Boolean>,
    private val holeInfo: GameViewModel.RoundHoleInfo,
    private val coordinateUtil: CoordinateUtil,
    private val originState: MutableState<IntOffset>,
    private val scaleState: MutableState<Float>,
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        // mapType is fixed at construction, but visibility is read on every call, so toggling
        // visibleState hides or shows the overlay without building a new drawer.
        if (visibleState.value && mapType == UserPreferences.MapType.Dual) {
            // The native canvas is used so that an android.graphics.Matrix and an android Bitmap
            // can be applied directly.
            val canvas = drawScope.drawContext.canvas.nativeCanvas

            holeInfo.undulationDataList.forEach { data ->
                val bitmap = data.map
                // 화면 좌표로 변환
                val leftTop = convertLocationToViewOffset(
                    coordinateUtil = coordinateUtil,
                    originState = originState,
                    scaleState = scaleState,
                    location = data.leftTop,
                )
                val rightTop = convertLocationToViewOffset(
                    coordinateUtil = coordinateUtil,
                    originState = originState,
                    scaleState = scaleState,
                    location = data.rightTop,
                )
                val rightBottom = convertLocationToViewOffset(
                    coordinateUtil = coordinateUtil,
                    originState = originState,
                    scaleState = scaleState,
                    location = data.rightBottom,
                )
                val leftBottom = convertLocationToViewOffset(
                    coordinateUtil = coordinateUtil,
                    originState = originState,
                    scaleState = scaleState,
                    location = data.leftBottom,
                )

                // 원본 비트맵 좌표계
                val srcPoints = floatArrayOf(
                    0f, 0f,  // 좌상단
                    bitmap.width.toFloat(), 0f,
                    bitmap.width.toFloat(), bitmap.height.toFloat(),
                    0f, bitmap.height.toFloat(),
                )

                // These corners must appear in the same top-left, top-right, bottom-right,
                // bottom-left order as srcPoints. setPolyToPoly pairs points by index, so
                // reordering one array alone mirrors or twists the image.
                val dstPoints = floatArrayOf(
                    leftTop.x, leftTop.y,
                    rightTop.x, rightTop.y,
                    rightBottom.x, rightBottom.y,
                    leftBottom.x, leftBottom.y,
                )

                val matrix = android.graphics.Matrix()
                // With four point pairs the matrix becomes a perspective mapping, so the whole
                // bitmap fills an arbitrary quadrilateral on screen, not just a rectangle.
                matrix.setPolyToPoly(srcPoints, 0, dstPoints, 0, 4)

                // Saving before concat and restoring in finally keeps each bitmap's matrix from
                // carrying over to the next bitmap or to later drawing, even if drawBitmap throws.
                val saveCount = canvas.save()
                canvas.concat(matrix)

                try {
                    val paint = android.graphics.Paint().apply {
                        isAntiAlias = true
                        isDither = true
                    }

                    // The bitmap is drawn at (0,0) because the matrix already maps that pixel to
                    // leftTop. Anti-aliasing softens the warped edges.
                    canvas.drawBitmap(bitmap, 0f, 0f, paint)
                } finally {
                    canvas.restoreToCount(saveCount)
                }
            }
        }
    }
}
