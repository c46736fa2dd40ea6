/*
 * Renders one tab's title text, coloured primary when the pager's current page equals this tab's
 * page and white otherwise.
 */
package app.pritanix

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class TabTitleContent(
    private val pagerState: PagerState,
    private val page: Int,
    private val title: String,
) {
    @Composable
    fun ColumnScope.invoke() {
        // currentPage is read during composition, so the text recomposes and switches colour
        // whenever the pager settles on another page.
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 4.dp, vertical = 12.dp),
            color = if (pagerState.currentPage == page) {
                MaterialTheme.colorScheme.primary
            } else {
                Color.White
            },
        )
    }
}
