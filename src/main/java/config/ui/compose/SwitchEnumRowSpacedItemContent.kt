/*
 * Draws a clickable, centred label row inside a Column, with a 4 dp gap after the text. The
 * constructor holds the label, the style choice and the click data, and the ColumnScope invoke
 * operator draws them. A tap anywhere in the filled box hands onClick and clickValue to
 * DispatchLambda with switch index 5.
 */
package config.ui.compose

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
import app.ui.compose2.DispatchLambda

class SwitchEnumRowSpacedItemContent(
    private val label: String,
    private val isLargeLabel: Boolean,
    private val onClick: (Any?) -> Unit,
    private val labelFlags: Int,
    private val clickValue: Any?,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // fillMaxSize makes the whole available area the tap target, not just the text, and
        // centres the row within it.
        Box(
            modifier = Modifier.Companion
                .fillMaxSize()
                .clickable(
                    onClick = DispatchLambda(callback = onClick, switchIndex = 5, argument = clickValue)
                ),
            contentAlignment = Alignment.Center
        ) {
            Row(
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = label,
                    style = if (isLargeLabel) {
                        MaterialTheme.typography.labelLarge
                    } else {
                        MaterialTheme.typography.bodyMedium
                    }
                )
                // The trailing spacer keeps 4 dp clear on the label's right side.
                Spacer(modifier = Modifier.width(4.dp))
            }
        }
    }
}
