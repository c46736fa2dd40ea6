/*
 * Shows a score of 0 with a localized caption below it, centered inside a box that fills the space
 * the enclosing column gives.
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

@Composable
fun ColumnScope.ScoreZeroContent() {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // The Column centers each line horizontally, and the outer Box centers the Column as a
        // whole, so both lines sit in the middle.
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = "0",
                style = MaterialTheme.typography.titleLarge,
            )
            // The 1dp gap keeps the caption just below the number.
            Spacer(modifier = Modifier.height(1.dp))
            // The caption comes from the score_zero_text string resource, so it follows the device
            // locale.
            Text(
                text = stringResource(id = R.string.score_zero_text),
                style = MaterialTheme.typography.labelMedium,
            )
        }
    }
}
