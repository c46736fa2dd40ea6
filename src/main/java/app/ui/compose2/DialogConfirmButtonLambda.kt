/*
 * Draws a fixed dialog label in bodyMedium style with Black font weight, as a RowScope extension
 * usable only inside a row.
 */
package app.ui.compose2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

object DialogConfirmButtonLambda {
    @Composable
    fun androidx.compose.foundation.layout.RowScope.Content() {
        Text("확인", style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Black)
    }
}
