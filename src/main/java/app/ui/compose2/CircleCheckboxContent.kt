/*
 * Renders an icon tinted with iconTint on a circle filled with backgroundColor, as a
 * checkbox-style mark.
 */
package app.ui.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

class CircleCheckboxContent(private val backgroundColor: Color, private val icon: ImageVector, private val iconTint: Color) {
    @Composable
    operator fun invoke() {
        // The background modifier paints the circle behind the icon's bounds before the vector
        // draws, and the fixed description has screen readers announce it as checkbox.
        Icon(
            imageVector = icon,
            contentDescription = "checkbox",
            modifier = Modifier.background(
                color = backgroundColor,
                shape = CircleShape
            ),
            tint = iconTint,
        )
    }
}
