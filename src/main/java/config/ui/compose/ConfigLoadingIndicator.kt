/*
 * Centers a small 16 dp spinner with a 2 dp stroke in a box that fills all the space it is given.
 * It is declared on ColumnScope, so it can only be called from inside a Column's content.
 */
package config.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private fun ColumnScope.loadingIndicator() {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .size(
                    size = 16.dp,
                ),
            strokeWidth = 2.dp,
        )
    }
}
