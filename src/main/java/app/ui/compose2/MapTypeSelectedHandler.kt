/*
 * Builds the clickable body of a titled row. A centered box fills the available space and hands
 * the stored value to onClick when tapped. The title is drawn in a stronger or lighter text style
 * depending on emphasized. The invoke is an extension on ColumnScope, so it can only be called
 * from inside a Column's content.
 */
package app.ui.compose2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Card content of a config row: the whole area is clickable and reports value to onClick.
internal class MapTypeSelectedHandler<T>(
    private val title: String,
    private val emphasized: Boolean,
    private val onClick: (T) -> Unit,
    private val value: T,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable { onClick(value) },
            contentAlignment = Alignment.Center,
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // True picks labelLarge and false picks bodyMedium, both read from the current
                // MaterialTheme.
                val titleStyle =
                    if (emphasized) {
                        MaterialTheme.typography.labelLarge
                    } else {
                        MaterialTheme.typography.bodyMedium
                    }

                Text(text = title, style = titleStyle)
                Spacer(modifier = Modifier.width(4.dp))
            }
        }
    }
}
