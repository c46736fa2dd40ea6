/*
 * Draws a fixed dialog label in the theme's bodyMedium style with Black font weight. As a RowScope
 * extension, it can only be called inside a row.
 */
package app.ui.compose2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

object DialogCloseButtonAltLambda {
    @Composable
    fun androidx.compose.foundation.layout.RowScope.Content() {
        Text("닫기", style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Black)
    }
}
