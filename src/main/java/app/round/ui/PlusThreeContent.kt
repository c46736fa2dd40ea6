/*
 * Shows the fixed label "+3" centered in a box that fills all the space the enclosing column
 * offers.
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
fun ColumnScope.PlusThreeContent() {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // The text color comes from the theme's titleLarge style, whereas the hole selector forces
        // white.
        Text(
            text = "+3",
            style = MaterialTheme.typography.titleLarge,
        )
    }
}
