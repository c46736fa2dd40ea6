/*
 * Renders one tappable option cell within a column. The cell fills all available space and centres
 * a row that holds the label. Tapping anywhere in the cell hands the constructor's value to
 * onClick, which tells the caller which option was chosen.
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

class SwitchWideRowSecondContent<T>(
    private val onClick: (T) -> Unit,
    private val value: T,
    private val label: String
) {

    @Composable
    operator fun ColumnScope.invoke() {
        Box(
            modifier = Modifier.fillMaxSize().clickable { onClick(value) },
            contentAlignment = Alignment.Center
        ) {
            Row(horizontalArrangement = Arrangement.Start) {
                Text(
                    text = label,
                    style = MaterialTheme.typography.bodyMedium
                )
                // The trailing 4 dp spacer pads the label on the right, mirroring the leading
                // spacer in SwitchWideRowFirstContent.
                Spacer(Modifier.width(4.dp))
            }
        }
    }
}
