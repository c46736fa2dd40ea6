/*
 * Picks one of two gradient button components by variant and passes every argument to it
 * unchanged.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

import com.calvoto.fyardage.ui.component.GradientTonalSmallButton
import com.calvoto.fyardage.ui.component.GradientTonalVerySmallButton

@Composable
fun GradientButtonRenderer(
    variant: Int,
    enabled: Boolean,
    onClick: () -> Unit,
    brush: Brush,
    containerColor: Color,
    modifier: Modifier,
    content: @Composable RowScope.() -> Unit
) {
    // A variant of 0 selects GradientTonalSmallButton, and any other value, such as 1 or -3, falls
    // through to GradientTonalVerySmallButton. The arguments are passed by position, so this order
    // must match those components' parameter lists.
    when (variant) {
        0 -> GradientTonalSmallButton(
            enabled,
            onClick,
            brush,
            containerColor,
            modifier,
            content
        )
        else -> GradientTonalVerySmallButton(
            enabled,
            onClick,
            brush,
            containerColor,
            modifier,
            content
        )
    }
}
