/*
 * Renders one tab's title with 4dp horizontal and 12dp vertical padding. Its color depends on
 * whether the pager is showing this tab's page.
 */
package app.ui.lambda2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class TabTitleContent(
    private val pagerState: PagerState,
    private val index: Int,
    private val title: String,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 4.dp, vertical = 12.dp),
            color = if (pagerState.currentPage == index) {
                // For example, with index 2 the title is primary while currentPage is 2 and white
                // otherwise. Reading currentPage during composition makes the color update as
                // pages change.
                MaterialTheme.colorScheme.primary
            } else {
                Color.White
            },
        )
    }
}
