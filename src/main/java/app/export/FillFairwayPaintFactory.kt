/*
 * Builds a new framework Paint on each call that fills fairway shapes with GraphicMap's fairway
 * shader and rounds their corners. Because of its blend mode it only draws over pixels that are
 * already present.
 */
package app.export

import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.Paint as ComposePaint
import com.calvoto.fyardage.ui.common.GraphicMap

internal object FillFairwayPaintFactory: Function0<Paint> {
    override fun invoke(): Paint {
        return ComposePaint().asFrameworkPaint().apply {
            isAntiAlias = true
            pathEffect = CornerPathEffect(
                60 * GraphicMap.density
            )

            color = Color.White.toArgb()
            style = Paint.Style.FILL

            shader = GraphicMap.fillFairwayShader

            // SRC_ATOP paints only where the destination already has pixels and keeps the
            // destination's alpha, so the fill stays inside shapes that were drawn earlier.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        }
    }
}
