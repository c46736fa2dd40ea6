/*
 * Lays out two empty boxes in a full-width constraint layout with 16 dp bottom padding. One box is
 * pinned to the bottom center, and the other is centered over it and raised by a height held in
 * Compose state.
 */
package app.device.connect

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

@Composable
private fun ColumnScope.VoiceXLRCConstraintCardContent(height: State<Dp>) {
    ConstraintLayout(
        modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp)
    ) {
        val (box, xlrImg) = createRefs()

        Box(
            modifier = Modifier.constrainAs(box) {
                centerHorizontallyTo(parent)
                bottom.linkTo(parent.bottom)
            }
        )
        // Sits above the box, offset by the current height value
        Box(
            modifier = Modifier.constrainAs(xlrImg) {
                centerHorizontallyTo(box)
                // At 0 dp the second box's bottom rests on the first box's top, and larger values
                // lift it by that amount.
                bottom.linkTo(box.top, margin = height.value)
            }
        )
    }
}
