package app.export

import android.graphics.CornerPathEffect
import android.graphics.Paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.Paint as ComposePaint
import com.calvoto.fyardage.ui.common.GraphicMap

/**
 * The hole's area on the graphic map, tiled with the rough pattern. It is the map's first layer, so
 * it draws on the empty bitmap; the layers after it draw only where it is.
 */
internal object PerimeterFillFactory : Function0<Paint> {
    override fun invoke(): Paint = ComposePaint().asFrameworkPaint().apply {
        isAntiAlias = true
        pathEffect = CornerPathEffect(60 * GraphicMap.density)
        color = Color.White.toArgb()
        style = Paint.Style.FILL
        shader = GraphicMap.fillRoughShader
    }
}
