/*
 * Renders one tab's title text, drawn in the primary colour when pagerState's current page equals
 * page and in white otherwise.
 */
package app.stats.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

class TabTitle(private val pagerState: PagerState, private val page: Int, private val title: String) {
    /**
     * The ColumnScope argument is never used. Reading currentPage during composition makes the
     * title recompose when the pager settles on another page, so the highlight follows the pager.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Text(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 12.dp),
            text = title,
            color = if (pagerState.currentPage == page) MaterialTheme.colorScheme.primary
            else Color.White,
            textAlign = TextAlign.Center
        )
    }
}
