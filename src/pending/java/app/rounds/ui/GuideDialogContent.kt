/*
 * Shows the filter list label as primary-coloured text and calls the given onDismiss callback
 * directly when it is clicked, with no state of its own.
 */
package app.rounds.ui

import androidx.compose.foundation.clickable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.calvoto.fyardage.R

class GuideDialogContent(
    private val onDismiss: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = stringResource(id = R.string.record_list_filter),
            modifier = Modifier.clickable(onClick = onDismiss),
            color = MaterialTheme.colorScheme.primary
        )
    }
}
