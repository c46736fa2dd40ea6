/*
 * Draws a fixed dialog label in bodyMedium style with Black weight. Being a RowScope extension, it
 * is callable only within a row-scoped slot.
 */
package app.ui.compose2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

object DialogCloseButtonLambda {
    @Composable
    fun androidx.compose.foundation.layout.RowScope.Content() {
        Text("닫기", style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Black)
    }
}
