/*
 * Builds one card of a lazy list for the entry at index. The entry is split into a main device
 * and, for VoiceXLData only, a remote. Both go, with two remembered state holders, to
 * DeviceEffectStarter inside a DisposableEffect keyed on the entry. DeviceRowContent draws the
 * card body from the devices, those states and the caller-owned expandedState. Every card is
 * followed by an 8 dp spacer.
 */
package com.calvoto.fyardage.ui.screen.main.device

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.viewmodel.DeviceManagerViewModel
import com.calvoto.fyardage.viewmodel.DeviceManagerViewModel.DeviceData
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLRCDevice
import com.calvoto.golfbuddydevicemanager.service.device.base.GBDevice
import kotlinx.coroutines.CoroutineScope
import app.device.ui.DeviceEffectStarter
import app.device.ui.DeviceRowContent

@Composable
fun LazyItemScope.DeviceItemContent(
    devices: List<DeviceData>,
    index: Int,
    scope: CoroutineScope,
    onSelect: (DeviceData) -> Unit,
    onAction: (DeviceData) -> Unit,
    expandedState: MutableState<Boolean>
) {
    // index must lie within devices, otherwise the list access throws.
    val item = devices[index]
    // Remembered without keys, so these holders stay the same when the entry changes; only the
    // effect below restarts.
    val deviceState: MutableState<GBDevice?> = remember {
        mutableStateOf(null)
    }
    val remoteDeviceState: MutableState<VoiceXLRCDevice?> = remember {
        mutableStateOf(null)
    }
    val (speakerDevice: GBDevice?, remoteDevice: VoiceXLRCDevice?) = when (item) {
        is DeviceManagerViewModel.GbWatchData -> Pair(item.device, null)
        is DeviceManagerViewModel.AimL20Data -> Pair(item.device, null)
        is DeviceManagerViewModel.VoiceXLData -> Pair(item.speakerDevice, item.remoteDevice)
        else -> Pair(null, null)
    }
    DisposableEffect(item) {
        // The call's result is what the effect returns, so it supplies the cleanup run when the
        // entry changes or the item leaves composition.
        app.device.ui.DeviceEffectStarter(speakerDevice, deviceState, remoteDevice, remoteDeviceState)
    }
    Card(
        modifier = Modifier,
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.DarkGray,
            contentColor = Color.White
        )
    ) {
        DeviceRowContent(
            item = item,
            deviceState = deviceState,
            remoteDeviceState = remoteDeviceState,
            expandedState = expandedState,
            speakerDevice = speakerDevice,
            remoteDevice = remoteDevice,
            onSelect = onSelect,
            onAction = onAction
        )
    }
    Spacer(modifier = Modifier.height(8.dp))
}
