/*
 * Builds a screen offering three tappable choices: two cards and a row with an icon and text, each
 * forwarding its tap to a callback given at construction. The caller passes in the layout size,
 * the scroll state and the callbacks, then calls the instance with scaffold padding to draw it. On
 * MEDIUM or larger layouts the content is centered; otherwise it sits at the top start.
 */
package app.ui.scorecard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.screen.LayoutType

/**
 * The scroll state comes from outside rather than being created here, so whoever builds this
 * object controls it.
 */
class ScorecardRegTypeContent(
    private val layoutType: LayoutType,
    private val scrollState: ScrollState,
    private val onFirstClick: () -> Unit,
    private val onSecondClick: () -> Unit,
    private val onThirdClick: () -> Unit,
) {

    /**
     * As an operator, invoke lets an instance be called like a composable function, for example
     * content(padding).
     */
    @Composable
    operator fun invoke(
        padding: PaddingValues,
    ) {
        // The two paddings add up, so a top inset of 24dp becomes 40dp of space above the content.
        val modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .padding(16.dp)
        // This relies on LayoutType being ordered: MEDIUM and any greater value center the column,
        // and smaller values pin it to the top left.
        val contentAlignment = when (layoutType >= LayoutType.MEDIUM) {
            true -> Alignment.Center
            false -> Alignment.TopStart
        }
        Box(
            modifier,
            contentAlignment = contentAlignment
        ) {
            // On wide screens the column is capped at 400dp. Filling the Box's height bounds the
            // scroll viewport, so overflowing content scrolls.
            Column(
                Modifier
                    .widthIn(max = 400.dp)
                    .fillMaxHeight()
                    .verticalScroll(scrollState),
                Arrangement.Top
            ) {
                Card(
                    Modifier.clickable(onClick = onFirstClick),
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(Color.DarkGray),
                    content = { ScorecardRegTypePhotoContent() }
                )
                Spacer(modifier = Modifier.height(16.dp))
                Card(
                    Modifier.clickable(onClick = onSecondClick),
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(Color.DarkGray),
                    content = { ScorecardRegTypeEditContent() }
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The row wraps its content, so only the icon and text area responds to taps, not
                // the full column width.
                Row(
                    Modifier.clickable(onClick = onThirdClick),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null description marks the icon as decorative; the Text beside it carries
                    // the label.
                    Icon(
                        painterResource(R.drawable.ic_scorecard),
                        null
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(stringResource(R.string.text_scan_scorecard))
                }
            }
        }
    }
}
