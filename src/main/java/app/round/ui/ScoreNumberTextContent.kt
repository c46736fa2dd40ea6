/*
 * Draws a number centered in all available space, picking its color by comparing the number
 * against a threshold.
 */
package app.round.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * count is the value displayed, and threshold is the cutoff that decides the text color.
 */
class ScoreNumberTextContent(
    private val count: Int,
    private val threshold: Int,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // For example, with threshold 5, a count of 3 shows white, while a count of 5 or 7 shows
        // gray, because an equal count is not below the threshold.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // White while the count is below the threshold, gray otherwise.
            Text(
                text = count.toString(),
                color = if (threshold > count) Color.White else Color.Gray,
                style = MaterialTheme.typography.titleLarge,
            )
        }
    }
}
