/*
 * Draws a centred prompt block: a 48dp add-device image above a centred gray message taken from
 * string resources, with fixed gaps around both. It is a member extension on ColumnScope, so a
 * caller needs this object and a ColumnScope both in scope as receivers to invoke it. It holds no
 * state and reads only resources and the theme.
 */
package app.device.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.component.HtmlText

internal object CardIconTextContent {
    @Composable
    operator fun ColumnScope.invoke() {
        // The full-width Box centres the Column, which is only as wide as its content, so the
        // block sits in the middle however wide the parent is.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The fixed height above the message is 36 + 48 + 28 = 112dp, and another 28dp
                // follows it.
                Spacer(modifier = Modifier.height(36.dp))
                Image(
                    painter = painterResource(id = R.drawable.btn_add_device),
                    contentDescription = stringResource(id = R.string.device_re_scan_add_device),
                    modifier = Modifier.size(48.dp)
                )
                Spacer(modifier = Modifier.height(28.dp))
                // The message resource is passed as text to HtmlText, and each line is
                // centred in gray.
                HtmlText(
                    text = stringResource(id = R.string.device_re_scan_find_message),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium.copy(color = Color.Gray)
                )
                Spacer(modifier = Modifier.height(28.dp))
            }
        }
    }
}
