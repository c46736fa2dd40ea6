/*
 * Draws one clickable option cell inside a column. The cell fills all the space it is given and
 * centres a row holding the label. A tap anywhere in it passes the stored value to onClick. The
 * constructor fixes the callback, value and label, so each instance renders one option and reports
 * one value.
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

class SwitchWideRowFirstContent<T>(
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
                // The 4 dp gap comes before the label, so the padding sits on its left;
                // SwitchWideRowSecondContent puts the same gap after the label.
                Spacer(Modifier.width(4.dp))
                Text(
                    text = label,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}
