/*
 * Lays out a full-width ConstraintLayout card area padded 16dp above and below, and takes the
 * shared blink visibility state as a parameter.
 */
package app.device.connect

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

/** GB Voice XL RC 2페이지 카드 내용 */
@Composable
fun ColumnScope.VoiceCardContent(
    visible: MutableState<Boolean>
) {
    // Zero start and end padding lets the content reach both card edges, unlike the AIM card,
    // which pads every side except the bottom.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 16.dp),
    ) {
    }
}
