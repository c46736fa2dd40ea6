/*
 * Builds the composable body of one segment card. A full-size box takes clicks only when enabled
 * and centres a spacer and the label inside the card. A click goes to a PageScrollLauncher built
 * from scope, pagerState, index and the constant 3. The label turns bold while the pager's current
 * page equals this index, so the weight follows the pager as it moves.
 */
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

// One segment of the option row; a click scrolls the pager to its page
internal class VoiceOptionContent(
    val enabled: Boolean,
    val scope: CoroutineScope,
    val pagerState: PagerState,
    val index: Int,
    val label: String
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // When enabled is false, the box ignores taps and the launcher never runs, but it still
        // fills the card.
        Box(
            modifier = Modifier.fillMaxSize().clickable(
                enabled = enabled,
                onClick = PageScrollLauncher(scope, pagerState, index, 3)
            ),
            contentAlignment = Alignment.Center,
            propagateMinConstraints = false
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The 4 dp gap sits before the label, not after it.
                Spacer(
                    modifier = Modifier.width(4.dp)
                )
                // Centring the text keeps each line of a multi-line label centred in the segment.
                Text(
                    // Labels spanning several lines use the smaller style
                    style = if (label.contains('\n')) {
                        // For example, a label "A\nB" takes this smaller style.
                        MaterialTheme.typography.bodySmall
                    } else {
                        // A single-line label such as "A" takes this style.
                        MaterialTheme.typography.bodyMedium
                    },
                    modifier = Modifier,
                    textAlign = TextAlign.Center,
                    fontWeight = if (pagerState.currentPage == index) FontWeight.Bold else FontWeight.Medium,
                    text = label
                )
            }
        }
    }
}
