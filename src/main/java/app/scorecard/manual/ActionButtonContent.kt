/*
 * Shows a text button labelled with the save string that calls onClick when tapped.
 */
package app.scorecard.manual

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.res.stringResource
import com.calvoto.fyardage.R
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun RowScope.ActionButtonContent(
    onClick: () -> Unit,
) {
    // The click wrapper is remembered with onClick as its key, so it is rebuilt only when a
    // different callback is passed.
    TextButton(
        onClick = remember(onClick) { { onClick() } }
    ) {
        Text(stringResource(R.string.save))
    }
}
