/*
 * Tab title like TabTitle but held to a fixed width, so every tab takes the same room. The text is
 * centred, drawn in the primary colour for the current page and in white otherwise.
 */
package app.stats.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

class WideTabTitle(private val pagerState: PagerState, private val page: Int, private val title: String) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Padding comes before width, so the 100dp applies to the text area inside the padding,
        // giving each title an outer width of 116dp; longer titles wrap within it.
        Text(
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 12.dp)
                .width(100.dp),
            text = title,
            color = if (pagerState.currentPage == page) MaterialTheme.colorScheme.primary
            else Color.White,
            textAlign = TextAlign.Center
        )
    }
}
