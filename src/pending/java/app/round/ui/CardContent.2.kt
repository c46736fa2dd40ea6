/*
 * Draws a "+1" score tile: the number in title-large style sits over a caption read from string
 * resources in a smaller label style, with both stacked and centered in the full space.
 */
package app.round.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R

internal object PlusOneScoreLambda {

    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center
        ) {
            // The column centers both lines horizontally, and the outer box centers the stack as a
            // whole.
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    text = "+1",
                    style = MaterialTheme.typography.titleLarge,
                )
                // A one-dp gap keeps the caption from touching the number.
                Spacer(Modifier.height(1.dp))
                Text(
                    text = stringResource(R.string.round_score_plus_one),
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        }
    }
}
