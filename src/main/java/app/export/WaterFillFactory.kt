package app.export

import android.graphics.CornerPathEffect
import android.graphics.Paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.Paint as ComposePaint
import com.calvoto.fyardage.ui.common.GraphicMap

/**
 * Water hazards, tiled with the water pattern on their own layer, which the graphic map then lays
 * over the hole.
 */
internal object WaterFillFactory : Function0<Paint> {
    override fun invoke(): Paint = ComposePaint().asFrameworkPaint().apply {
        isAntiAlias = true
        pathEffect = CornerPathEffect(60 * GraphicMap.density)
        color = Color.White.toArgb()
        style = Paint.Style.FILL
        shader = GraphicMap.fillWaterShader
    }
}
