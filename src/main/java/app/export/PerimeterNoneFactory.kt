package app.export

import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.compose.ui.graphics.Paint as ComposePaint
import com.calvoto.fyardage.ui.common.GraphicMap

/**
 * Clears the hole's area from the white wash laid over the photo map, so that the photo shows
 * plainly inside the hole and washed out around it.
 */
internal object PerimeterNoneFactory : Function0<Paint> {
    override fun invoke(): Paint = ComposePaint().asFrameworkPaint().apply {
        isAntiAlias = true
        pathEffect = CornerPathEffect(60 * GraphicMap.density)
        style = Paint.Style.FILL
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
}
