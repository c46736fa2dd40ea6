package app.config.callbacks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.lambda2.PageScrollLauncher
import kotlinx.coroutines.CoroutineScope

// Content of one segment card: a full-size clickable box, centered, that scrolls the
// pager to this page. It holds a row with a 4dp leading spacer and the centered label,
// using bodySmall for multi-line labels and bodyMedium otherwise, Bold if this page
// is current else Medium.
class GbWatchCardLabelContent(
    val enabled: Boolean,
    val scope: CoroutineScope,
    val pagerState: PagerState,
    val pageIndex: Int,
    val text: String
) : @Composable (ColumnScope) -> Unit {
    /**
     * Reads pagerState.currentPage during composition, so the label's weight updates when the
     * pager settles on another page.
     */
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // The box fills the card, so the whole card is the tap target. When enabled is false, taps
        // are ignored.
        Box(
            modifier = Modifier.fillMaxSize().clickable(
                enabled = enabled,
                onClick = PageScrollLauncher(scope, pagerState, pageIndex)
            ),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start
            ) {
                Spacer(modifier = Modifier.width(4.dp))
                // Labels containing a line break use the smaller style. A single-line label uses
                // bodyMedium.
                Text(
                    text = text,
                    style = if (text.contains("\n")) MaterialTheme.typography.bodySmall
                    else MaterialTheme.typography.bodyMedium,
                    fontWeight = if (pagerState.currentPage == pageIndex) FontWeight.Bold
                    else FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
