/*
 * Shows a score as one line of large title text, stretched across the available width and
 * centered. The number comes from scoreValue applied to the MutableState given at construction.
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
import com.calvoto.fyardage.ui.screen.main.rounds.detail.tabs.scoreValue

/**
 * 타수 라벨 컨텐츠.
 */
internal class HoleScoreLabel(private val scoreState: MutableState<Int>) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Same layout as the hole number label: full width, 2dp padding, centered titleLarge text,
        // with the Int shown as plain digits.
        Text(
            text = scoreValue(scoreState).toString(),
            modifier = Modifier.fillMaxWidth().padding(2.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge
        )
    }
}
