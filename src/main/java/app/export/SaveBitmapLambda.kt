/*
 * Flattens a bitmap into a JPEG file. It draws clipArea's path with a shared stroke paint onto a
 * copy, lays the overlay over it at the origin, and writes the result at quality 80. It returns
 * whether compression succeeded.
 */
package app.export

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import com.calvoto.fyardage.ui.common.GraphicMap
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope

public class SaveBitmapLambda(
    public val bitmap: Bitmap,
    public val clipArea: Path,
    public val overlay: Bitmap,
    public val file: File,
) {
    public suspend operator fun invoke(scope: CoroutineScope): Boolean {
        // A mutable copy is needed to draw on; RGB_565 drops alpha, and the caller's bitmap stays
        // untouched.
        val copy = bitmap.copy(Bitmap.Config.RGB_565, true)
        val canvas = Canvas(copy)
        canvas.drawPath(clipArea, GraphicMap.perimeterGraphicStrokePaint)
        canvas.drawBitmap(overlay, 0f, 0f, null)
        // use closes the stream even if compress throws.
        val saved = FileOutputStream(file).use { copy.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        copy.recycle()
        return saved
    }
}
