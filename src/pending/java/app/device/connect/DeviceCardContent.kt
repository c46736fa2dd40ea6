/*
 * Draws one row of a device list: a round icon chosen by device type, the device's friendly name,
 * a short address label, and for one device type a connected or disconnected line. A tap on the
 * row goes to a ConnectDeviceClickAction built from all the state, callbacks, refs and scope this
 * class holds, and taps are turned off while the add-device dialog is shown. The pair
 * deviceSelection carries the row's device and whether it counts as connected.
 */
package app.device.connect

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.common.MultipleEventsCutter
import com.calvoto.fyardage.ui.screen.main.device.connect.isAddDeviceDialogShown
import com.calvoto.fyardage.ui.theme.greenPointColor
import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice
import com.calvoto.golfbuddydevicemanager.service.device.L20Device
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLRCDevice
import com.calvoto.golfbuddydevicemanager.service.device.base.GBDevice
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * Holds no state of its own; each value is kept only to draw the row or to pass on to the click
 * handler.
 */
class DeviceCardContent(
    private val context: Context,
    private val dialogState: MutableState<Any?>,
    private val connectingState: MutableState<Any?>,
    private val eventCutter: MultipleEventsCutter,
    private val selectedDevice: GBDevice,
    private val deviceName: String,
    private val deviceSelection: Pair<GBDevice, Boolean>,
    private val onConfirm: () -> Unit,
    private val onRetry: () -> Unit,
    private val onSelect: (GBDevice) -> Unit,
    private val onAction: (Int) -> Unit,
    private val pendingRef: Ref.ObjectRef<*>,
    private val jobRef: Ref.ObjectRef<*>,
    private val scope: CoroutineScope,
) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun ColumnScope.invoke() {
        // Green when deviceSelection.second is true, gray otherwise; only the status line at the
        // bottom uses it.
        val statusColor = if (deviceSelection.second) greenPointColor else Color.Gray
        // While isAddDeviceDialogShown reports true for dialogState, the row ignores taps, so no
        // click handler runs from the list.
        val clickEnabled = if (isAddDeviceDialogShown(dialogState)) false else true
        // The whole padded row is the tap target; the click handler gets every constructor value,
        // and pendingRef and jobRef are shared with it as the same holder objects.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    enabled = clickEnabled,
                    onClick = ConnectDeviceClickAction(
                        context,
                        dialogState,
                        connectingState,
                        eventCutter,
                        selectedDevice,
                        deviceName,
                        deviceSelection,
                        onConfirm,
                        onRetry,
                        onSelect,
                        onAction,
                        pendingRef,
                        jobRef,
                        scope
                    )
                )
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {


            // A white background marks the row whose device equals selectedDevice under ==, and
            // any other row gets light gray.
            Box(
                modifier = Modifier
                    .size(52.dp)
                    .clip(CircleShape)
                    .background(if (selectedDevice == deviceSelection.first) Color.White else Color.LightGray),
                contentAlignment = Alignment.Center
            ) {
                // Picks a drawable by the device's runtime type, checked top to bottom; any other
                // GBDevice subtype yields null.
                val icon = when (deviceSelection.first) {
                    is L20Device -> R.drawable.ic_device_l20
                    is VoiceXLDevice -> R.drawable.ic_device_voicexl
                    is VoiceXLRCDevice -> R.drawable.ic_device_voicexlrc
                    is GbWatchDevice -> R.drawable.ic_device_gbwatch
                    else -> null
                }

                // With a null icon the circle is drawn empty, so a device of an unlisted type
                // still gets a row.
                icon?.let {
                    Image(
                        painter = painterResource(it),
                        contentDescription = null
                    )
                }

            }

            Spacer(modifier = Modifier.width(16.dp))

            // Takes the width left after the icon and spacer. The address label below keeps parts
            // 4 and 5 of the colon-split address, so AA:BB:CC:DD:EE:FF shows as BT.EEFF, and
            // subList(4, 6) throws if the address splits into fewer than six parts.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top
            ) {
                // basicMarquee scrolls a name too long for the column instead of cutting it off.
                Text(
                    text = deviceSelection.first.info.friendlyName,
                    style = MaterialTheme.typography.bodyLarge,
                    modifier = Modifier.basicMarquee()
                )

                // Label built from the fifth and sixth octets of the device address
                Text(
                    text = deviceSelection.first.info.address.split(':')
                        .subList(4, 6).joinToString(separator = "", prefix = "BT."),
                    style = MaterialTheme.typography.labelMedium,
                    color = Color.White
                )

                // Only VoiceXLDevice rows show connection status; both the text and its color
                // follow deviceSelection.second.
                if (deviceSelection.first is VoiceXLDevice) Text(
                    text = stringResource(
                        if (deviceSelection.second) R.string
                            .CONNECTED else R.string.DISCONNECTED
                    ),
                    style = MaterialTheme.typography.labelMedium,
                    color = statusColor
                )
            }

        }
    }
}
