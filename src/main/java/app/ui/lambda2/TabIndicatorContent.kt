/*
 * Draws the tab row's selection indicator in the theme's primary color, offset to sit under the
 * tab for the pager's current page.
 */
package app.ui.lambda2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.Modifier

internal class TabIndicatorContent(
    private val pagerState: PagerState,
) {
    @Composable
    operator fun invoke(tabPositions: List<TabPosition>) {
        // tabPositions is indexed by currentPage, so the list needs an entry for every page or
        // this throws an index-out-of-bounds exception.
        TabRowDefaults.Indicator(
            modifier = Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
            color = MaterialTheme.colorScheme.primary,
        )
    }
}
