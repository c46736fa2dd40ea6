/*
 * Renders one device entry as a clickable row with a round device picture, a name with
 * connection-status text, and either a trailing icon or an expanded red card. DeviceRowContent is
 * built from the row's callbacks, its DeviceData and MutableState holders supplied by the caller,
 * and is drawn by calling the instance like a function. Tap and long-press go to
 * DeviceConnectionCheck and DeviceSelectCallback, which receive the same data and state objects.
 * The status text reads leftStatus and rightStatus during composition, so a change to either
 * recomposes the row. VoiceXLData gets one status line per side, and every other data type gets a
 * single line driven by the left side.
 */
package app.device.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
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
import androidx.compose.ui.util.fastJoinToString

import com.calvoto.fyardage.viewmodel.DeviceManagerViewModel
import com.calvoto.fyardage.viewmodel.DeviceManagerViewModel.DeviceData
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLRCDevice
import com.calvoto.golfbuddydevicemanager.service.device.base.ConnectionStatus
import com.calvoto.golfbuddydevicemanager.service.device.base.GBDevice

import timber.log.Timber

/**
 * The MutableState fields are read, not written, inside this class, so the caller owns them.
 * leftDevice and rightDevice may be null, and every use of them falls back to a default text.
 */
class DeviceRowContent(
    private val onSelect: (DeviceData) -> Unit,
    private val data: DeviceData,
    private val onAction: (DeviceData) -> Unit,
    private val leftStatus: MutableState<ConnectionStatus>,
    private val rightStatus: MutableState<ConnectionStatus>,
    private val isExpanded: MutableState<Boolean>,
    private val leftDevice: GBDevice?,
    private val rightDevice: VoiceXLRCDevice?
) {
    /**
     * As an operator, invoke lets a caller write DeviceRowContent(...)(scope), the same pattern
     * used below for DeviceRowCardContent.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        val modifier = Modifier.fillMaxWidth()
        // New handler objects are built on every composition, each capturing the current data and
        // state holders. A tap gets the status and expansion states, while a long press gets only
        // onSelect and data.
        val combinedClickable = modifier.combinedClickable(
            onLongClick = DeviceSelectCallback(onSelect, data),
            onClick = DeviceConnectionCheck(onAction, data, leftStatus, rightStatus, isExpanded)
        )
        Row(
            modifier = combinedClickable.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The row counts as live if either side is GattReady. This one flag sets both the
            // circle background (gray or white) and the tint of the collapsed trailing icon (dark
            // gray or white).
            val anyReady = leftStatus.value is ConnectionStatus.GattReady ||
                rightStatus.value is ConnectionStatus.GattReady
            Box(
                modifier = Modifier
                    .size(52.dp)
                    .clip(CircleShape)
                    .background(if (!anyReady) Color.Gray else Color.White),
                contentAlignment = Alignment.Center
            ) {
                // The picture resource is chosen by the runtime subtype of data. Any subtype not
                // listed falls back to the same resource as AimL20Data.
                val deviceImage = when (data) {
                    is DeviceManagerViewModel.AimL20Data -> 2131230902
                    is DeviceManagerViewModel.VoiceXLData -> 2131230903
                    is DeviceManagerViewModel.GbWatchData -> 2131230890
                    else -> 2131230902
                }
                // A null contentDescription marks the picture as decorative, so accessibility
                // services skip it.
                Image(painterResource(deviceImage), contentDescription = null)
            }
            Spacer(Modifier.width(16.dp))
            // Because of weight(1f), this text column takes whatever width is left between the
            // 52dp circle and the trailing element.
            Column(Modifier.weight(1f)) {
                // The name always comes from leftDevice, even for a two-sided VoiceXLData. It
                // becomes an empty string when the device or its info is null.
                val friendlyName = leftDevice?.info?.friendlyName ?: ""
                // basicMarquee scrolls the name horizontally when it is wider than the column,
                // instead of wrapping it.
                Text(
                    text = friendlyName,
                    modifier = Modifier.basicMarquee(),
                    style = MaterialTheme.typography.bodyLarge
                )
                if (data is DeviceManagerViewModel.VoiceXLData) {
                    Spacer(Modifier.height(6.dp))
                    // The side's label resource is picked by one test only: GattReady versus any
                    // other status.
                    val leftLabel = stringResource(
                        if (leftStatus.value is ConnectionStatus.GattReady) 2131820766 else 2131820768
                    )
                    Row {
                        // Connected is drawn as still in progress, with a 12dp spinner. Only the
                        // other states get an icon from connectionStatusIcon.
                        if (leftStatus.value is ConnectionStatus.Connected) {
                            CircularProgressIndicator(modifier = Modifier.size(12.dp), strokeWidth = 1.dp)
                        } else {
                            Image(painterResource(connectionStatusIcon(leftStatus.value)), contentDescription = null)
                        }
                        Spacer(Modifier.width(4.dp))
                        // last two octets of the device address
                        val leftSuffix = leftDevice?.info?.address
                            ?.split(':')
                            ?.subList(4, 6)
                            ?.fastJoinToString("", "")
                        // With an address such as AA:BB:CC:DD:EE:FF, the suffix is EEFF and is
                        // formatted together with the label. If the device, info or address is
                        // null, a separate fixed string is shown instead.
                        val leftText = leftSuffix?.let { String.format(stringResource(2131820771), leftLabel, it) }
                            ?: stringResource(2131820772)
                        Text(
                            text = leftText,
                            color = if (leftStatus.value is ConnectionStatus.GattReady) {
                                MaterialTheme.colorScheme.primary
                            } else {
                                Color.Gray
                            },
                            style = MaterialTheme.typography.labelMedium
                        )
                    }
                    Spacer(Modifier.height(2.dp))
                    val rightLabel = stringResource(
                        if (rightStatus.value is ConnectionStatus.GattReady) 2131820766 else 2131820768
                    )
                    Row {
                        if (rightStatus.value is ConnectionStatus.Connected) {
                            CircularProgressIndicator(modifier = Modifier.size(12.dp), strokeWidth = 1.dp)
                        } else {
                            Image(painterResource(connectionStatusIcon(rightStatus.value)), contentDescription = null)
                        }
                        Spacer(Modifier.width(4.dp))
                        // This mirrors the left side but reads rightDevice, and it uses its own
                        // format and fallback resources for the right side.
                        val rightSuffix = rightDevice?.info?.address
                            ?.split(':')
                            ?.subList(4, 6)
                            ?.fastJoinToString("", "")
                        val rightText = rightSuffix?.let { String.format(stringResource(2131820769), rightLabel, it) }
                            ?: stringResource(2131820770)
                        Text(
                            text = rightText,
                            color = if (rightStatus.value is ConnectionStatus.GattReady) {
                                MaterialTheme.colorScheme.primary
                            } else {
                                Color.Gray
                            },
                            style = MaterialTheme.typography.labelMedium
                        )
                    }
                } else {
                    Spacer(Modifier.height(6.dp))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Reading the value once means the spinner, label, suffix and color below
                        // all reflect the same status within one composition.
                        val status = leftStatus.value
                        Timber.d("connectionStatus $status")
                        val connecting = status is ConnectionStatus.Connected
                        if (connecting) {
                            CircularProgressIndicator(modifier = Modifier.size(12.dp), strokeWidth = 1.dp)
                        } else {
                            Image(painterResource(connectionStatusIcon(status)), contentDescription = null)
                        }
                        Spacer(Modifier.width(4.dp))
                        // The branches are checked in order. Connected and any unlisted status
                        // share one label, and refused or failed share another. For example,
                        // DeviceFailedToConnect skips the first branch and matches the second.
                        val statusLabel = when {
                            connecting -> 2131820768
                            status is ConnectionStatus.ConnectionRefused ||
                                status is ConnectionStatus.DeviceFailedToConnect -> 2131820767
                            status is ConnectionStatus.GattReady -> 2131820766
                            else -> 2131820768
                        }
                        val statusText = stringResource(statusLabel)
                        // Unlike the VoiceXL lines, a missing address yields an empty suffix here
                        // rather than a separate fallback string.
                        val suffix = leftDevice?.info?.address
                            ?.split(':')
                            ?.subList(4, 6)
                            ?.fastJoinToString("", "")
                            ?: ""
                        val labelMedium = MaterialTheme.typography.labelMedium
                        // Only GattReady gets the theme's primary color; every other status,
                        // including Connected, is gray.
                        val color = if (status is ConnectionStatus.GattReady) {
                            MaterialTheme.colorScheme.primary
                        } else {
                            Color.Gray
                        }
                        Text(
                            text = String.format("", statusText, suffix),
                            style = labelMedium.copy(color = color)
                        )
                    }
                }
            }
            Spacer(Modifier.width(8.dp))
            // This reads the same isExpanded holder that was handed to the tap handler above. When
            // collapsed, a single icon is shown; when expanded, it is replaced by the card.
            if (!isExpanded.value) {
                Icon(
                    painter = painterResource(2131230833),
                    contentDescription = stringResource(2131820763),
                    tint = if (!anyReady) Color.DarkGray else Color.White
                )
            } else {
                // The card has a fixed red container and white content color, independent of the
                // connection state.
                Card(
                    shape = RoundedCornerShape(8.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = Color(0xFFD80000),
                        contentColor = Color.White
                    )
                ) {
                    // Card's content lambda has a ColumnScope receiver, so this passes that scope
                    // straight into the card content's invoke.
                    DeviceRowCardContent(onSelect, data)(this)
                }
            }
        }
    }
}

// Icon for a connection state that is not in progress.
private fun connectionStatusIcon(status: ConnectionStatus): Int = when (status) {
    is ConnectionStatus.ConnectionRefused, is ConnectionStatus.DeviceFailedToConnect -> 2131230948
    is ConnectionStatus.Disconnected -> 2131230954
    is ConnectionStatus.GattReady -> 2131230949
    else -> 2131230954
}
