/*
 * Shows one drawable image centered in a full-width box with 8 dp padding on every side, as
 * content inside a column scope.
 */
package app.device.connect

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R

@Composable
private fun ColumnScope.WatchIconCardContent() {
    // Because contentDescription is null, accessibility services get no label for this image.
    Box(
        modifier = Modifier.fillMaxWidth().padding(8.dp),
        contentAlignment = Alignment.Center
    ) { Image(painter = painterResource(id = R.drawable.watch_voicexlr), contentDescription = null) }
}
