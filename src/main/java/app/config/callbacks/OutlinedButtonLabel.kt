/*
 * Supplies the confirm text for a button row. It is a RowScope extension, so it can only be called
 * inside a row's content block.
 */
package app.config.callbacks

import com.calvoto.fyardage.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

object OutlinedButtonLabel {
    @Composable
    operator fun RowScope.invoke() {
        // The text gets 16 dp of horizontal padding and none vertically, and uses the theme's
        // primary color and medium label style.
        Text(
            text = stringResource(R.string.dialog_confirm),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}
