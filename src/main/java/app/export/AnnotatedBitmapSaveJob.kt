/*
 * Draws an outline path and an overlay onto a copy of a base bitmap, then writes the result to a
 * file as a JPEG.
 */
package app.export

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import com.calvoto.fyardage.ui.common.GraphicMap
import java.io.File
import java.io.FileOutputStream

class AnnotatedBitmapSaveJob(
    private val baseBitmap: Bitmap,
    private val outlinePath: Path,
    private val overlayBitmap: Bitmap,
    private val outputFile: File
) {

    fun save(): Boolean {
        // Canvas needs a mutable bitmap, and RGB_565 drops alpha.
        val annotatedBitmap = baseBitmap.copy(Bitmap.Config.RGB_565, true)
        val canvas = Canvas(annotatedBitmap)

        canvas.drawPath(outlinePath, GraphicMap.perimeterNormalStrokePaint)

        // The overlay is drawn after the path at the origin, so it covers the outline.
        canvas.drawBitmap(overlayBitmap, 0f, 0f, null)

        // The result is compress's return value, and use closes the stream.
        val success = FileOutputStream(outputFile).use { outputStream ->
            annotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
        }

        annotatedBitmap.recycle()
        return success
    }
}
