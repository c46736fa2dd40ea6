/*
 * Draws one Tab per string in tabs, in array order, and uses kind to choose the label composable
 * and the PageScrollLauncher variant. Every branch marks a tab selected when the pager's current
 * page equals its index. Every branch also gives its click handler the same coroutine scope and
 * pager state that selection reads. An empty array emits no tabs.
 */
package app.ui.lambda2

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import app.config.callbacks.PagerTabLabel
import app.stats.ui.TabTitle
import app.stats.ui.WideTabTitle
import kotlinx.coroutines.CoroutineScope

internal class TabsContent(
    private val tabs: Array<String>,
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
    private val kind: Int
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        when (kind) {
            0 -> {
                // Index is counted by hand beside forEach. position holds this tab's zero-based
                // index, so the third string gets 2, and it is used for selection, the click
                // handler and the label.
                var index = 0
                tabs.forEach { text ->
                    val position = index
                    Tab(
                        selected = pagerState.currentPage == position,
                        onClick = PageScrollLauncher(scope, pagerState, position, 0),
                        content = TabTitleContent(pagerState, position, text)
                    )
                    // Incremented after the Tab so the next string gets the following index.
                    index++
                }
            }

            1 -> {
                var index = 0
                tabs.forEach { text ->
                    val position = index
                    // This kind uses a PageScrollLauncher constructor that takes the position
                    // first and no trailing number, and labels tabs with PagerTabLabel.
                    Tab(
                        selected = pagerState.currentPage == position,
                        onClick = PageScrollLauncher(position, pagerState, scope),
                        content = PagerTabLabel(pagerState, position, text)
                    )
                    index++
                }
            }

            2 -> {
                var index = 0
                tabs.forEach { text ->
                    val position = index
                    // Same as kind 0 except that the trailing launcher argument is 4 and the label
                    // comes from app.pritanix.TabTitleContent.
                    Tab(
                        selected = pagerState.currentPage == position,
                        onClick = PageScrollLauncher(scope, pagerState, position, 4),
                        content = app.pritanix.TabTitleContent(pagerState, position, text)
                    )
                    index++
                }
            }

            3 -> {
                var index = 0
                tabs.forEach { text ->
                    val position = index
                    // The label here is TabTitle and the trailing launcher argument is 5.
                    Tab(
                        selected = pagerState.currentPage == position,
                        onClick = PageScrollLauncher(scope, pagerState, position, 5),
                        content = TabTitle(pagerState, position, text)
                    )
                    index++
                }
            }

            else -> {
                // Every kind other than 0 to 3, negatives included, lands here with trailing
                // argument 6 and WideTabTitle labels.
                var index = 0
                tabs.forEach { text ->
                    val position = index
                    Tab(
                        selected = pagerState.currentPage == position,
                        onClick = PageScrollLauncher(scope, pagerState, position, 6),
                        content = WideTabTitle(pagerState, position, text)
                    )
                    // Same per-tab increment as the other branches, keeping positions in step with
                    // array order.
                    index++
                }
            }
        }
    }
}
