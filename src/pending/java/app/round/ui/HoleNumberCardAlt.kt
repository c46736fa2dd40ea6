/*
 * Renders a clickable 44 dp cell whose label is the score. Selection switches it between a
 * primary-colored background with bold white text and a transparent background with light gray
 * text. Taps are routed through a HoleClickAction made from the hole number and onClick.
 */
package app.round.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.animation.HoleClickAction

class HoleNumberCardAlt(
    private val onClick: (Int) -> Unit,
    private val holeNumber: Int,
    private val selected: Boolean,
    private val score: Int
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // Kept across recompositions and recreated only when onClick or holeNumber changes, so
        // changing selected or score alone keeps the same action instance.
        val clickCallback = remember(onClick, holeNumber) { HoleClickAction(holeNumber, 13, onClick) }

        val bgModifier = if (selected)
            Modifier.background(MaterialTheme.colorScheme.primary)
        else
            Modifier.background(Color.Transparent)

        val modifier = Modifier
            .clickable(onClick = clickCallback)
            .then(bgModifier)
            .size(44.dp)

        val textStyle = if (selected)
            MaterialTheme.typography.bodyLarge.copy(color = Color.White, fontWeight = FontWeight.Bold)
            else MaterialTheme.typography.bodyLarge.copy(color = Color.LightGray)

        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center
        ) {
            // Displays score; holeNumber is used only by the click action, never shown.
            Text(
                text = score.toString(),
                style = textStyle
            )
        }
    }
}
