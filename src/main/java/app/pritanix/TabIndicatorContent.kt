/*
 * Draws the tab-row indicator under the tab that matches the pager's current page, in the theme's
 * primary colour.
 */
package app.pritanix

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class TabIndicatorContent(
    private val pagerState: PagerState,
) {
    @Composable
    operator fun invoke(tabPositions: List<TabPosition>) {
        // tabPositions needs an entry for every page; a current page at or beyond its size throws
        // an index error.
        TabRowDefaults.Indicator(
            modifier = Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
            color = MaterialTheme.colorScheme.primary,
        )
    }
}
