/*
 * Composable label that shows the text +2 in the theme's titleLarge style, centred in all the
 * space it is given.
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

@Composable
internal fun ColumnScope.PlusTwoLabel() {
    // Because it is a ColumnScope extension, it can only be called from inside a Column's content.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "+2",
            style = MaterialTheme.typography.titleLarge
        )
    }
}
