/*
 * Draws a full-size clickable box with a row centred in it that shows the label after a small gap,
 * as a ColumnScope extension that can only be invoked from inside a Column's content.
 */
package app.ui.compose2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

public class ButtonRowContent(private val index: Int, private val label: String, private val onClick: () -> Unit) {
    @Composable
    operator fun ColumnScope.invoke() {
        // The click handler sits on the filled Box, not on the Text, so a tap anywhere in the area
        // runs onClick.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The Row only wraps its children and is centred in the Box, so this 4 dp gap
                // pushes the label 2 dp right of true centre.
                Spacer(Modifier.width(4.dp))
                Text(
                    label,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}
