/*
 * Shows a device picker: a light-gray heading above a scrolling list with one clickable card per
 * selectable device type. Each card draws its row by bringing a DeviceTypeCard into scope, and a
 * tap passes that card's type to the callback given to the constructor.
 */
package app.device.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.screen.main.device.DeviceType

/**
 * The callback receives the DeviceType of whichever card was tapped.
 */
class DeviceTypeContent(
    private val selection: Int,
    private val onDeviceSelected: (DeviceType) -> Unit
) {

    /**
     * The paddings are applied to the outer column, so a surrounding scaffold's insets are kept
     * clear.
     */
    @Composable
    operator fun invoke(paddings: PaddingValues) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(paddings),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                modifier = Modifier
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = stringResource(R.string.main_device_step1),
                    modifier = Modifier
                        .padding(
                            horizontal = 0.dp,
                            vertical = 16.dp
                        ),
                    style = MaterialTheme.typography.bodyMedium.copy(color = Color.LightGray)
                )
                // Weight 1f gives the list the height left over after the heading in the inner
                // column.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                ) {
                    // Drops GBWatch, so the three enum values give two cards: GBWatch2 and then
                    // UNKNOWN, in declaration order.
                    val deviceTypes = DeviceType.values().filter { it != DeviceType.GBWatch }
                    // Each item's onClick captures its own deviceType, so tapping a card reports
                    // exactly that type.
                    items(deviceTypes) { deviceType ->
                        Card(
                            onClick = {
                                onDeviceSelected.invoke(deviceType)
                            },
                            modifier = Modifier
                                .padding(vertical = 16.dp),
                            shape = RoundedCornerShape(12.dp),
                            colors = CardDefaults.cardColors(
                                containerColor = MaterialTheme.colorScheme.background,
                            )
                        ) {
                            // The with block makes the DeviceTypeCard the dispatch receiver, and
                            // the Card content supplies the ColumnScope. Calling the member
                            // extension invoke() needs both receivers.
                            with(DeviceTypeCard(deviceType = deviceType)) {
                                invoke()
                            }
                        }
                    }
                }
            }
        }
    }
}
