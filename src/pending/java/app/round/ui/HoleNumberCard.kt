/*
 * Draws a 44 dp clickable square showing a score. When selected, it uses the theme's primary
 * background with bold white text; otherwise it uses light gray text on a transparent background.
 * Clicks go through a HoleClickAction built from the hole number and the onClick callback.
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

class HoleNumberCard(
    private val onClick: (Int) -> Unit,
    private val holeNumber: Int,
    private val selected: Boolean,
    private val score: Int
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // Remembered so recompositions reuse one action object; it is rebuilt only when onClick or
        // holeNumber changes, never when selected or score changes.
        val clickCallback = remember(onClick, holeNumber) { HoleClickAction(holeNumber, 12, onClick) }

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
            // The label is the score, not holeNumber; the hole number only reaches the click
            // action.
            Text(
                text = score.toString(),
                style = textStyle
            )
        }
    }
}
