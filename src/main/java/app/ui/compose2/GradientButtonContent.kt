/*
 * Draws a clickable row with the caller's content centered vertically inside it. When enabled, the
 * background is a gradient brush; when disabled, it is a flat color.
 */
package app.ui.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
fun GradientButtonContent(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    brush: Brush,
    containerColor: Color,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit,
) {
    val buttonModifier = if (enabled) Modifier.background(brush) else Modifier.background(containerColor)
    // Modifier order matters here. The caller's modifier wraps the outside, the background and
    // click area cover the whole padded region, and the 8 dp padding sits inside them.
    // remember(onClick) keeps one wrapper lambda until onClick changes.
    Row(
        modifier = Modifier
            .then(modifier)
            .then(buttonModifier)
            .clickable(enabled = enabled, onClick = remember(onClick) { { onClick() } })
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}
