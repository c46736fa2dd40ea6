/*
 * Draws one horizontal row with a flag icon between fixed spacers, used as a ColumnScope card
 * body. The flag colour follows holeState, and tapping the flag runs a DeferredIntCall built from
 * onSelect, index and total. The scope receiver is not used.
 */
package app.ui.compose2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R

/** Card content that renders the hole-icon row; the icon is clickable only when [count] is above 1. */
class RoundHoleIconCardLambda(
    private val count: Int,
    private val onSelect: (Int, Int) -> Unit,
    private val index: Int,
    private val total: Int,
    private val holeState: State<Int?>,
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // IntrinsicSize.Min makes the row only as tall as its tallest child, and there is 11 dp of
        // padding above and below.
        val rowPadding = Modifier
            .height(IntrinsicSize.Min)
            .padding(0.dp, 11.dp)
        Row(
            modifier = rowPadding,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Spacer(modifier = Modifier.width(11.dp))
            // Only a value of exactly 1 gives the orange flag; null or any other value gives the
            // green one.
            val drawable = if (holeState.value == 1) {
                R.drawable.ic_flage_orange
            } else {
                R.drawable.ic_flage_green
            }
            val painter = painterResource(id = drawable)
            // Keyed on onSelect, index and total, the same handler survives recompositions until
            // one of those keys changes.
            val onClick = remember(onSelect, index, total) {
                DeferredIntCall(onSelect, index, total, 3)
            }
            // When count is 0 or 1, the image still draws but ignores taps; contentDescription is
            // null, so it has no accessibility label.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .clickable(
                        enabled = count > 1,
                        onClick = onClick,
                    )
                    .size(28.dp),
            )
            Spacer(modifier = Modifier.width(12.dp))
        }
    }
}
