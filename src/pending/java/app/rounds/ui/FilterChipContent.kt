/*
 * Renders a filter chip's label centred in a padded box, turning whatever value it was built with
 * into text at composition time.
 */
package app.rounds.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.screen.main.rounds.FilterItem

class FilterChipContent(
    private val item: Any?
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Null shows the generic filter header, a FilterItem shows its own label resource, and any
        // other value falls back to toString, so the chip always has some text.
        val text = when (item) {
            null -> stringResource(R.string.record_filter_header_filter)
            is FilterItem -> stringResource(item.labelResourceId)
            else -> item.toString()
        }
        // The aspect ratio fixes the outer size first, so a 90dp wide chip is 60dp tall, and the
        // 6dp padding then insets the text inside that area.
        Box(
            modifier = Modifier
                .aspectRatio(1.5f)
                .padding(6.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(text = text, textAlign = TextAlign.Center)
        }
    }
}
