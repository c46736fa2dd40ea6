/*
 * Composable label for the gradient tonal small button: it shows the round screen setting string
 * in labelMedium style, padded 16 dp horizontally and 2 dp vertically.
 */
package app.ui.waiting

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R

/** GradientTonalSmallButton 라벨 */
@Composable
internal fun RowScope.GradientButtonLabel() {
    // Because of the RowScope receiver, this can only be called inside a Row's content.
    Text(
        modifier = Modifier.padding(vertical = 2.dp, horizontal = 16.dp),
        text = stringResource(id = R.string.text_round_screen_setting),
        style = MaterialTheme.typography.labelMedium,
    )
}
