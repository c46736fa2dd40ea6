/*
 * Draws a fixed value with a short label beneath it, centered as one block within the enclosing
 * column's space.
 */
package app.round.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * Card content showing the "-1" value above its label, centered.
 */
object ScoreCardSectionContent {
    @Composable
    operator fun ColumnScope.invoke() {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // The inner column centers the two texts horizontally against each other, while the
            // outer box centers the pair inside the full area.
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // This is a literal, so the shown value never changes with round data.
                Text(text = "-1", style = MaterialTheme.typography.titleLarge)
                // A one dp gap separates the value from its label.
                Spacer(modifier = Modifier.height(1.dp))
                Text(
                    text = stringResource(R.string.zero_center_position_under_par),
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        }
    }
}
