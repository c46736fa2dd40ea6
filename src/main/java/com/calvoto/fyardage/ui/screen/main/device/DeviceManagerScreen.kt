/*
 * Shows the registered devices and lets the user open one's settings, delete one or add a new one.
 * DeviceManagerScreen takes the root nav controller and a Koin-provided DeviceManagerViewModel,
 * and feeds the stateless DeviceManagerUI with the view model's device list and an action object
 * for each gesture. Two remembered states, the dialog flag and the chosen device, go both to the
 * long-press action and to the delete dialog. The dialog is composed only while the flag is set
 * and a device is chosen.
 */
package com.calvoto.fyardage.ui.screen.main.device

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.calvoto.fyardage.ui.component.CustomAlertDialog
import app.back.NavActionLambda
import com.calvoto.fyardage.ui.component.ScaffoldDefaultUI
import com.calvoto.fyardage.viewmodel.DeviceManagerViewModel
import com.calvoto.fyardage.viewmodel.DeviceManagerViewModel.DeviceData
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.screen.LocalRootNavController
import com.calvoto.fyardage.ui.screen.LocalRootViewModel
import com.calvoto.golfbuddydevicemanager.service.device.base.ConnectionStatus
import app.device.ui.DeleteDeviceAction
import app.device.ui.DeviceSelectAction
import app.device.ui.NavToDeviceConfigAction
import app.device.ui.NavToDeviceTypeAction
import app.device.ui.ResultObserverEffect
import org.koin.androidx.compose.koinViewModel

@Composable
fun DeviceManagerScreen() {
    val navController: NavHostController = LocalRootNavController.current
    // koinViewModel returns the instance held by the current ViewModelStoreOwner, so recomposition
    // keeps the same view model.
    val viewModel: DeviceManagerViewModel = koinViewModel()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on a constant, so the result observer starts once when this screen enters composition:
    // a connect screen that registered a device hands back a result and the list reloads.
    LaunchedEffect(true) {
        // The effect object is built and invoked inside the coroutine, which is cancelled when the
        // screen leaves composition.
        ResultObserverEffect(navController, lifecycleOwner, viewModel)()
    }
    val showDeleteDialog = remember {
        mutableStateOf(false)
    }
    // Stays null until set through DeviceSelectAction; dismissing the dialog clears only the flag,
    // not this value.
    val selectedData = remember {
        mutableStateOf<DeviceData?>(null)
    }
    DeviceManagerUI(
        bondedDevices = viewModel.viewDevices,
        title = viewModel.speakerOnlyDeviceAddr.value,
        onSelect = remember(selectedData, showDeleteDialog) {
            DeviceSelectAction(selectedData, showDeleteDialog)
        },
        onAction = NavToDeviceTypeAction(navController),
        onChange = NavToDeviceConfigAction(navController),
        onRetry = NavActionLambda(navController)
    )
    if (showDeleteDialog.value) {
        // If the flag is set but no device is chosen, no dialog appears.
        selectedData.value?.let {
            DeviceDeleteDialog(
                device = it,
                onSelect = DeleteDeviceAction(viewModel, showDeleteDialog),
                onDismiss = remember(showDeleteDialog) {
                    { showDeleteDialog.value = false }
                }
            )
        }
    }
}

/**
 * The registered devices, each with its connection state: a tap opens the device's settings once
 * it is connected, a long press asks to delete it. The button below adds a device.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DeviceManagerUI(
    bondedDevices: List<DeviceData>,
    title: String?,
    onSelect: (DeviceData) -> Unit = {},
    onAction: () -> Unit = {},
    onChange: (DeviceData) -> Unit = {},
    onRetry: () -> Unit = {}
) {
    // Remembered so the scroll position survives recomposition.
    val scrollState = rememberScrollState()
    ScaffoldDefaultUI(
        title = { Text(stringResource(R.string.device_manager_my_devices)) },
        onNavigate = onRetry
    ) { paddings ->
        Column(Modifier.padding(paddings).padding(16.dp).verticalScroll(scrollState)) {
            bondedDevices.forEach { data ->
                val device = when (data) {
                    is DeviceManagerViewModel.GbWatchData -> data.device
                    is DeviceManagerViewModel.AimL20Data -> data.device
                    is DeviceManagerViewModel.VoiceXLData -> data.speakerDevice
                    else -> null
                } ?: return@forEach
                // Starts at null before the flow's first value, so until then a tap does nothing
                // and the card reads not connected.
                val status = device.connectionStatusFlow.collectAsState(null).value
                Card(shape = RoundedCornerShape(8.dp)) {
                    Column(
                        Modifier.fillMaxWidth()
                            .combinedClickable(
                                onLongClick = { onSelect(data) },
                                onClick = { if (status is ConnectionStatus.GattReady) onChange(data) }
                            )
                            .padding(16.dp)
                    ) {
                        // A speaker's card also lists the remote paired with it.
                        listOfNotNull(device, (data as? DeviceManagerViewModel.VoiceXLData)?.remoteDevice).forEach { shown ->
                            val shownStatus = shown.connectionStatusFlow.collectAsState(null).value
                            Text(shown.info.friendlyName, style = MaterialTheme.typography.bodyLarge)
                            // The status label and the device address are joined by one space.
                            Text(
                                stringResource(
                                    if (shownStatus is ConnectionStatus.GattReady) R.string.device_status_connected else R.string.device_status_not_connected
                                ) + " " + shown.info.address,
                                style = MaterialTheme.typography.labelMedium
                            )
                        }
                    }
                }
                Spacer(Modifier.height(8.dp))
            }
            // Inside the scrolling column, so with many devices the button sits below the last
            // card and scrolls into view.
            Button(onClick = onAction) { Text(stringResource(R.string.device_register_title)) }
        }
    }
}

@Composable
fun DeviceDeleteDialog(
    device: DeviceData,
    onSelect: (DeviceData) -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    CustomAlertDialog(
        titleRes = R.string.dialog_delete_device,
        onConfirmRequest = { onSelect(device) },
        onDismissRequest = onDismiss
    ) {}
}
