/*
 * Supplies one reusable composable lambda that shows the confirm string resource, centered in a
 * fixed 100 dp width.
 */
package app.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R

object OutlinedButtonTextLambda {
    /**
     * The RowScope receiver matches the content slot of Material buttons, and the fixed width
     * keeps the label the same size whatever the string's length.
     */
    val instance: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.profile_dialog_confirm),
            modifier = Modifier.width(
                100.dp
            ),
            textAlign = TextAlign.Center,
        )
    }
}
