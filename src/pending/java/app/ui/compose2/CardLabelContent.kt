/*
 * Supplies the body of a card as a ColumnScope composable object. The whole area is a clickable
 * box that hands clickTarget to onClick. Inside it sits a centered row with a 4 dp leading gap and
 * the label. When selected is true the label uses labelLarge, otherwise bodyMedium.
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

internal class CardLabelContent(
    private val onClick: (Any?) -> Unit,
    private val clickTarget: Any?,
    private val label: String,
    private val selected: Boolean,
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Filling the size before clickable makes the entire card, not just the text, respond to
        // taps.
        Box(
            modifier = Modifier.fillMaxSize()
                .clickable { onClick(clickTarget) },
            contentAlignment = Alignment.Center,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
            ) {
                Spacer(Modifier.width(4.dp))
                Text(
                    text = label,
                    style = if (selected) {
                        MaterialTheme.typography.labelLarge
                    } else {
                        MaterialTheme.typography.bodyMedium
                    },
                )
            }
        }
    }
}
