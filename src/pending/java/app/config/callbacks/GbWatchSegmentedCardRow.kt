/*
 * Builds a segmented control for a pager from an array of labels, one card per label. The pager
 * state decides which card is highlighted and, through the content class, where a tap moves the
 * pager. The coroutine scope is passed on to run that scroll. Reading pagerState.currentPage
 * during composition makes the highlight recompose as the pages change.
 */
package app.config.callbacks

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CoroutineScope

// Horizontal row of equally weighted cards, one per pager page. The current page's
// card uses the primary color; the others are transparent when enabled and a
// translucent gray otherwise. Each card's content is a GbWatchCardLabelContent,
// whose tap scrolls the pager to that page.
class GbWatchSegmentedCardRow(
    val segments: Array<String>,
    val pagerState: PagerState,
    val enabled: Boolean,
    val scope: CoroutineScope
) : @Composable (ColumnScope) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start
        ) {
            // The label at index i stands for pager page i, so the segments must be in page order.
            segments.forEachIndexed { index, label ->
                val isFirst = index == 0
                val isLast = index == segments.size - 1
                // Only the outer ends are rounded. With three segments, card 0 rounds its start
                // corners, card 2 its end corners and card 1 none. A single segment is both first
                // and last, so all four of its corners round.
                val cardShape = RoundedCornerShape(
                    topStartPercent = if (isFirst) 50 else 0,
                    topEndPercent = if (isLast) 50 else 0,
                    bottomEndPercent = if (isLast) 50 else 0,
                    bottomStartPercent = if (isFirst) 50 else 0
                )
                // weight(1f) splits the row width equally, so three segments each get a third. The
                // current page stays primary even when disabled. The fixed gray fill is used only
                // for disabled cards that are not current.
                Card(
                    shape = cardShape,
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    colors = CardDefaults.cardColors(
                        containerColor =
                            if (pagerState.currentPage == index) MaterialTheme.colorScheme.primary
                            else if (enabled) Color.Transparent
                            else Color(0x99666666),
                        contentColor = if (enabled) Color.White else Color.Gray
                    ),
                    content = GbWatchCardLabelContent(
                        enabled = enabled,
                        scope = scope,
                        pagerState = pagerState,
                        pageIndex = index,
                        text = label
                    )
                )
            }
        }
    }
}
