/*
 * Takes layout coordinates and refits the map bitmap to the placed view. It stores the view size
 * and derives a ratio by dividing the larger view side by the bitmap width. It then stores a
 * centred rectangle of bitmap space matching the view. Finally it sets zoom to that ratio times
 * the scale and calls refreshMap with the zoom, offset, pivot and bounds states. Later steps read
 * size and ratio back through the getters instead of reusing the locals, so each step depends on
 * the setter before it.
 */
package app.ui.compose2

import android.graphics.Bitmap
import android.graphics.RectF
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize
import com.calvoto.fyardage.ui.component.getMapBitmap
import com.calvoto.fyardage.ui.component.getRatio
import com.calvoto.fyardage.ui.component.getScale
import com.calvoto.fyardage.ui.component.getViewSize
import com.calvoto.fyardage.ui.component.refreshMap
import com.calvoto.fyardage.ui.component.setRatio
import com.calvoto.fyardage.ui.component.setRect
import com.calvoto.fyardage.ui.component.setViewSize
import com.calvoto.fyardage.ui.component.setZoom

class RoundRalneDexOnPlaced(
    private val sizeState: MutableState<IntSize>,
    private val mapSizeState: MutableState<Bitmap>,
    private val ratioState: MutableState<Float>,
    private val rectState: MutableState<RectF>,
    private val scaleState: MutableState<Float>,
    private val zoomState: MutableState<Float>,
    private val offsetState: MutableState<Offset>,
    private val pivotState: MutableState<Offset>,
    private val boundsState: MutableState<Rect>
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coordinates: LayoutCoordinates) {
        val viewSize = coordinates.size
        sizeState.setViewSize(viewSize)

        val viewSizeValue = sizeState.getViewSize()
        val viewSize2 = maxOf(viewSizeValue.width, viewSizeValue.height).toFloat()
        val mapSize = mapSizeState.getMapBitmap()
        // For example, a 1080×720 view and a 2160-wide bitmap give 1080 / 2160 = 0.5. The division
        // is in Float, so a zero bitmap width yields Infinity rather than an exception.
        val maxRatio = viewSize2 / mapSize.width
        ratioState.setRatio(maxRatio)

        val ratioValue = ratioState.getRatio()
        val targetWidth = viewSizeValue.width / ratioValue
        val targetHeight = viewSizeValue.height / ratioValue
        // This is the bitmap region the view covers, centred. At ratio 0.5 a 1080×720 view spans
        // 2160×1440 bitmap pixels, so a 2160×1600 bitmap gives left 0, top 80, right 2160 and
        // bottom 1520.
        val target = RectF(
            (mapSize.width - targetWidth) / 2,
            (mapSize.height - targetHeight) / 2,
            mapSize.width - (mapSize.width - targetWidth) / 2,
            mapSize.height - (mapSize.height - targetHeight) / 2
        )
        rectState.setRect(target)

        // Zoom combines the fit ratio with the current scale, so a scale of 2 at ratio 0.5 gives
        // zoom 1.
        val scaleValue = ratioState.getRatio() * scaleState.getScale()
        zoomState.setZoom(scaleValue)
        sizeState.refreshMap(zoomState, offsetState, pivotState, boundsState)
    }
}
