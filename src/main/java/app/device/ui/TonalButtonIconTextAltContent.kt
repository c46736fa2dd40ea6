/*
 * Lays out a vertically centred row with a refresh icon followed by the re-scan label, as button
 * content inside a RowScope. It has no state or click handling of its own.
 */
package app.device.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.calvoto.fyardage.R

internal object TonalButtonIconTextAltContent {
    @Composable
    operator fun RowScope.invoke() {
        Row(
            modifier = Modifier.padding(horizontal = 48.dp, vertical = 0.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.grey_refresh_icon),
                contentDescription = null
            )
            // This 4dp spacer and the label's own 4dp padding give 8dp between icon and text.
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = stringResource(id = R.string.device_re_scan),
                modifier = Modifier.padding(4.dp),
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}
