/*
 * Draws a fixed "+4" label in title-large style, centered in whatever space it is given.
 */
package app.round.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal object PlusFourScoreLambda {

    @Composable
    operator fun invoke() {
        // Filling the space makes the center alignment act on the whole slot.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = "+4",
                style = MaterialTheme.typography.titleLarge,
            )
        }
    }
}
