/*
 * Draws a compact clickable row inside a column. The enabled flag picks the background and turns
 * click handling on or off, and the caller's content is vertically centered.
 */
package app.ui.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun ColumnScope.VerySmallGradientButtonContent(
    modifier: Modifier,
    enabled: Boolean,
    brush: Brush,
    color: Color,
    onClick: () -> Unit,
    content: @Composable (RowScope.() -> Unit),
) {
    run {
        // Enabled buttons get the gradient, disabled ones the plain color
        val backgroundModifier = if (enabled) {
            Modifier
                .background(brush = brush)
        } else {
            Modifier.background(color = color)
        }
        // The wrapper lambda is remembered per onClick instance, so recompositions with the same
        // callback hand clickable the same lambda.
        val clickAction = remember(onClick) { { onClick() } }
        // The caller's modifier comes first, then the background and click area, and padding is
        // applied last so the 2 dp inset sits inside both.
        Row(
            modifier = modifier
                .then(backgroundModifier)
                .clickable(
                    enabled = enabled,
                    onClick = clickAction,
                )
                .padding(2.dp),
            verticalAlignment = Alignment.CenterVertically,
            content = content,
        )
    }
}
