package app.ui.lambda2

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.calvoto.fyardage.ui.screen.main.courses.GradientProgressIndicator

/**
 * Stores the arguments for GradientProgressIndicator, and each invoke passes the same stored
 * values.
 */
class GradientProgressIndicatorLambda(
    val modifier: Modifier,
    val border: BorderStroke,
    val color: Color,
    val brush: Brush,
    val width: Dp,
    val changedFlags: Int,
) {
    /**
     * Only callable from composition, where it emits whatever GradientProgressIndicator draws with
     * these five arguments.
     */
    @Composable
    operator fun invoke() {
        GradientProgressIndicator(
            modifier = modifier,
            border = border,
            color = color,
            brush = brush,
            width = width,
        )
    }
}
