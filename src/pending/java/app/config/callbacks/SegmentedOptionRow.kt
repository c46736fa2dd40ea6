/*
 * Draws a 40 dp tall row of cards, one per entry in options, with equal widths and a highlight
 * that follows the pager's current page. Only indexes 1 and 2 depend on secondEnabled and
 * thirdEnabled; every other index is enabled. Each card's body is a VoiceOptionContent that gets
 * the same scope and pagerState along with its own index. When currentPage changes, the row
 * recomposes and moves the highlight.
 */
package app.config.callbacks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

// Row of segment cards, one per option; the outer segments get rounded ends
internal class SegmentedOptionRow(
    val options: Array<String>,
    val secondEnabled: Boolean,
    val thirdEnabled: Boolean,
    val pagerState: PagerState,
    val scope: CoroutineScope
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        Row(
            modifier = Modifier.fillMaxWidth().height(40.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The option's index is also its page number: segment i is highlighted when
            // currentPage equals i.
            options.forEachIndexed { index, option ->
                val enabled = when (index) {
                    // The first segment is always enabled.
                    0 -> true
                    1 -> {
                        secondEnabled
                    }
                    2 -> {
                        thirdEnabled
                    }
                    else -> {
                        true
                    }
                }
                // Only the first card rounds its start corners and only the last rounds its end
                // corners, at 50 percent for a pill end; with a single option, index 0 is also the
                // last, so all four corners round.
                val shape = RoundedCornerShape(
                    topStartPercent = if (index == 0) 50 else 0,
                    topEndPercent = if (index == options.size - 1) 50 else 0,
                    bottomEndPercent = if (index == options.size - 1) 50 else 0,
                    bottomStartPercent = if (index == 0) 50 else 0
                )
                // Selection wins over enabled: the current page uses primary even when disabled,
                // and other cards are transparent if enabled or translucent grey if not; the
                // content colour depends only on enabled.
                val cardColors = CardDefaults.cardColors(
                    containerColor = if (pagerState.currentPage == index) MaterialTheme.colorScheme.primary else if (enabled) Color.Transparent else Color(0x99666666),
                    contentColor = if (enabled) Color.White else Color.Gray
                )
                // weight(1f) in the Row splits the width equally, so three options each take a
                // third.
                Card(
                    shape = shape,
                    colors = cardColors,
                    content = { VoiceOptionContent(enabled, scope, pagerState, index, option)(this) },
                    modifier = Modifier.fillMaxHeight().weight(1f)
                )
            }
        }
    }
}
