package app.export

import android.graphics.CornerPathEffect
import android.graphics.Paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.Paint as ComposePaint
import com.calvoto.fyardage.ui.common.GraphicMap

/** The outline of the hole's area on the photo map: a white line 2 scaled by density wide. */
internal object PerimeterNormalStrokeFactory : Function0<Paint> {
    override fun invoke(): Paint = ComposePaint().asFrameworkPaint().apply {
        isAntiAlias = true
        pathEffect = CornerPathEffect(60 * GraphicMap.density)
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeWidth = GraphicMap.density * 2f
        color = Color.White.toArgb()
    }
}
