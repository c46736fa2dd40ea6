/*
 * Draws the end of a lazy device list. When flagState is false it shows a centered column holding
 * an optional caption and an orange tonal button that calls onClick, with 24 dp of space above the
 * column and 8 dp below it. The item always ends with a spacer whose height comes from
 * heightState.
 */
package app.device.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.component.OrangeTonalButton
import com.calvoto.fyardage.ui.screen.main.device.`ComposableSingletons$DeviceManagerScreenKt`

@Composable
fun LazyItemScope.DeviceListItemContent(
    flagState: MutableState<Boolean>,
    title: String?,
    onClick: () -> Unit,
    heightState: MutableState<Dp>
) {
    // Reading the flag here recomposes the item when it changes, which adds or removes the whole
    // block.
    if (!flagState.value) {
        Spacer(Modifier.height(24.dp))
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The caption is a fixed string resource, so title only decides whether the caption
            // and its 16 dp gap appear; a null title leaves only the button.
            if (title != null) {
                Text(
                    text = stringResource(R.string.overall_launch_device_scan_result_field_title),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelMedium.copy(color = Color.Gray)
                )
                Spacer(Modifier.height(16.dp))
            }
            OrangeTonalButton(
                onClick = { onClick() },
                content = `ComposableSingletons$DeviceManagerScreenKt`.`lambda-6`
            )
        }
        Spacer(Modifier.height(8.dp))
    }
    // This spacer sits outside the flag check, so with flagState true and heightState at 0 dp, the
    // item takes no height.
    Spacer(Modifier.height(heightState.value))
}
