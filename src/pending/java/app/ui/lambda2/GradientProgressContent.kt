package app.ui.lambda2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Holds the inputs for one progress bar whose filled width and percentage label both follow the
 * progress Animatable.
 */
class GradientProgressContent(
    val modifier: Modifier,
    val brush: Brush,
    val progress: Animatable<Float, AnimationVector1D>,
    val widthState: MutableState<Float>,
) {
    /**
     * As a ColumnScope extension this can only be called inside a Column's content.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Box(
            modifier = modifier
                .fillMaxSize()
                .height(height = IntrinsicSize.Min),
        ) {
            // Filled bar: its width is widthState.value times progress.value taken as dp, so 300
            // and 0.4 give 120.dp; it spans the box's height and grows from the start edge.
            Box(
                modifier = Modifier
                    .background(brush)
                    .fillMaxHeight()
                    .width((widthState.value * progress.value).dp)
                    .align(Alignment.CenterStart),
            )

            // toInt truncates toward zero, so progress 0.456 gives 45 and shows 45%; the doubled
            // percent prints a literal percent sign.
            Text(
                text = String.format("%d%%", (progress.value * 100).toInt()),
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(12.dp),
                color = Color.White,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
