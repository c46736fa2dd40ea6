/*
 * Shows a hole number as one line of large title text, stretched across the available width and
 * centered. The number comes from holeNumberValue applied to the MutableState given at
 * construction.
 */
package app.ralnedex

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.ui.screen.main.rounds.detail.tabs.holeNumberValue

/**
 * 홀번호 라벨 컨텐츠.
 */
internal class HoleNumberLabel(private val holeNumberState: MutableState<Int>) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // The 2dp padding keeps the centered number slightly clear of the container's edges, and
        // toString shows the Int as plain digits with no formatting.
        Text(
            text = holeNumberValue(holeNumberState).toString(),
            modifier = Modifier.fillMaxWidth().padding(2.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge
        )
    }
}
