/*
 * Shows a title string resource as a small centred label inside a ColumnScope, with no state.
 */
package app.device.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.calvoto.fyardage.R

internal object DeviceTypeLabelContent {
    @Composable
    operator fun ColumnScope.invoke() {
        Text(
            text = stringResource(id = R.string.device_deleted_device_add_title),
            modifier = Modifier
                .width(60.dp)
                .padding(12.dp),
            style = MaterialTheme.typography.bodySmall,
            textAlign = TextAlign.Center
        )
    }
}
