/*
 * Returns a fresh framework Paint on each call for stroking cart-road paths.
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

/** Cart roads on the graphic map: open grey lines 4 scaled by density wide, inside the hole only. */
internal object RoadStrokeFactory : Function0<Paint> {
    override fun invoke(): Paint = ComposePaint().asFrameworkPaint().apply {
        isAntiAlias = true
        // Path corners are rounded with a radius of 60 density-scaled pixels.
        pathEffect = CornerPathEffect(60 * GraphicMap.density)
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        // Round caps finish the open ends of each road.
        strokeCap = Paint.Cap.ROUND
        strokeWidth = GraphicMap.density * 4f
        color = Color(0xFFBDB7A8).toArgb()
        // SRC_ATOP draws only over pixels already on the bitmap, so any part of a road outside the
        // earlier layers does not show.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
    }
}
