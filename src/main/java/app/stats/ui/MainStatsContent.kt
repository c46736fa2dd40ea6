/*
 * Lays out the statistics screen as a tab row above a horizontal pager, both driven by one
 * PagerState. The current page marks the selected tab, and a tab click launches a coroutine in the
 * given scope to move the pager. Each pager page is drawn by PagerPageContent with the same stats
 * and filter.
 */
package app.stats.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.support.stats.MultiRecordStats
import com.calvoto.fyardage.ui.screen.LayoutType
import com.calvoto.fyardage.ui.screen.LocalLayoutType
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.Tab
import kotlinx.coroutines.launch

@Composable
fun MainStatsContent(paddings: PaddingValues,
                     pagerState: PagerState,
                     tabTitles: Array<String>,
                     scope: CoroutineScope,
                     stats: MultiRecordStats,
                     filter: Int
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddings),
        verticalArrangement = Arrangement.Top,
    ) {
        // Layout types are compared by their order, so COMPACT and anything ordered below it get
        // the scrollable row, whose 16 dp edge padding lets many titles run off sideways; larger
        // types get a fixed row.
        if (LocalLayoutType.current <= LayoutType.COMPACT) {
            ScrollableTabRow(
                selectedTabIndex = pagerState.currentPage,
                edgePadding = 16.dp
            ) {
                // Each title's index doubles as its pager page, and the scroll helper's result
                // runs inside the launched coroutine, receiving that coroutine's scope.
                tabTitles.forEachIndexed { page, title ->
                    Tab(selected = pagerState.currentPage == page, onClick = { scope.launch { ScrollToPageEffect(pagerState, page)(this) } }) { TabTitle(pagerState, page, title)(this) }
                }
            }
        } else {
            TabRow(
                selectedTabIndex = pagerState.currentPage,
            ) {
                tabTitles.forEachIndexed { page, title ->
                    Tab(selected = pagerState.currentPage == page, onClick = { scope.launch { ScrollPagerEffect(pagerState, page)(this) } }) { WideTabTitle(pagerState, page, title)(this) }
                }
            }
        }
        // weight(1f) gives the pager all the height left under the tab row; its page count comes
        // from pagerState, not from tabTitles.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .weight(1f)
        ) { page: Int -> PagerPageContent(page, stats, filter)
        }
    }
}
