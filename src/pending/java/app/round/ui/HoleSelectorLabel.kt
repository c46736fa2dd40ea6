/*
 * Row slot content that shows the holeInfo_all string at a fixed 50dp width. The text is centred
 * and uses the labelMedium style at medium weight. The RowScope receiver is not used by the body.
 */
package app.round.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

object HoleSelectorLabel : @Composable (RowScope.() -> Unit) {
    @Composable
    override fun RowScope.invoke() {
        Text(
            text = stringResource(R.string.holeInfo_all),
            modifier = Modifier.width(50.dp),
            style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Medium),
            textAlign = TextAlign.Center
        )
    }
}
