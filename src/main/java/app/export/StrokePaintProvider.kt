/*
 * Builds a new anti-aliased black round-joined stroke Paint on each invoke, with a density-scaled
 * corner radius. The companion exposes one shared, stateless instance.
 */
package app.export

import android.graphics.CornerPathEffect
import android.graphics.Paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint as ComposePaint
import androidx.compose.ui.graphics.toArgb
import com.calvoto.fyardage.ui.common.GraphicMap

public class StrokePaintProvider : Function0<Any> {
    public override operator fun invoke(): Any {
        return ComposePaint().asFrameworkPaint().apply {
            isAntiAlias = true
            pathEffect = CornerPathEffect(GraphicMap.density * 60)
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            // Thin line: for example, 2.1 px at density 3.0.
            strokeWidth = GraphicMap.density * 0.7f
            color = Color.Black.toArgb()
        }
    }

    public companion object {
        public val blackStrokePaint: StrokePaintProvider = StrokePaintProvider()
    }
}
