/*
 * Draws the title of one pager tab and highlights it while the pager's current page equals this
 * tab's index. currentPage is read from PagerState during composition, so the label recomposes as
 * the page changes. It switches between primary-coloured bold text and gray medium-weight text.
 */
package app.config.callbacks

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

class PagerTabLabel(
    private val pagerState: PagerState,
    private val pageIndex: Int,
    private val title: String
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        with(scope) {
            Text(
                text = title,
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 16.dp),
                color = if (pagerState.currentPage == pageIndex) {
                    MaterialTheme.colorScheme.primary
                } else {
                    Color.Gray
                },
                fontWeight = if (pagerState.currentPage == pageIndex) {
                    FontWeight.Bold
                } else {
                    FontWeight.Medium
                },
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
