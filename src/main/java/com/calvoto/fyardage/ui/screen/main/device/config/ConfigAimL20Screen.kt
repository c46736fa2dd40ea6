/*
 * Shows the settings screen for an L20 device: keymap, mode, slope and unit come from a
 * Koin-supplied view model, and each change the user makes is sent back to it. ConfigAimL20Screen
 * holds navigation and the delete-dialog flag, while ConfigAimL20UI only passes values and
 * callbacks on to ConfigAimL20Content. When deviceId is set, the view model loads that device
 * first. Until it reports a connection and all four settings are non-null, a dimmed spinner
 * overlay covers the form.
 */
package com.calvoto.fyardage.ui.screen.main.device.config

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.component.CustomAlertDialog
import com.calvoto.fyardage.ui.component.ScaffoldDefaultUI
import com.calvoto.fyardage.viewmodel.ConfigAimL20ViewModel
import com.calvoto.golfbuddydevicemanager.service.device.L20Device
import androidx.compose.material3.TextButton
import app.config.callbacks.ConfigAimL20Content
import com.calvoto.fyardage.ui.navigation.RootNav
import com.calvoto.fyardage.ui.screen.LocalRootNavController
import org.koin.androidx.compose.koinViewModel

@Composable
fun ConfigAimL20Screen(deviceId: String?) {
    val controller: NavHostController = LocalRootNavController.current
    val viewModel: ConfigAimL20ViewModel = koinViewModel()
    // Kept with remember, not rememberSaveable, so the open dialog is not restored after the
    // activity is recreated.
    var showDeleteDialog by remember { mutableStateOf(false) }
    // Keyed on deviceId, so initDevice runs again if the id changes; a null id skips initDevice
    // entirely.
    LaunchedEffect(deviceId) {
        deviceId?.let { viewModel.initDevice(it) }
    }
    // The UI gets plain nullable values read from the view model, and every edit goes straight to
    // a view model setter with no local copy.
    ConfigAimL20UI(
        onKeymapChanged = { viewModel.setKeymap(it) },
        onDeleteRequested = { showDeleteDialog = true },
        selectedKeymap = viewModel.currentKeymap.value,
        selectedMode = viewModel.currentMode.value,
        selectedSlope = viewModel.currentSlope.value,
        selectedUnit = viewModel.currentUnit.value,
        onModeSelected = { viewModel.setMode(it) },
        onSlopeChanged = { viewModel.setSlope(it) },
        onUnitChanged = { viewModel.setUnit(it) },
        onGuideClick = { controller.navigate(RootNav.GuideAimL20.route) },
        onBackClick = { controller.popBackStack() }
    )
    // Drawn after the form, so the dialog appears over the settings.
    if (showDeleteDialog) {
        // Confirm deletes the device and leaves the screen without clearing the flag; only dismiss
        // sets it back to false.
        AimL20DeleteDialog(
            onConfirm = {
                viewModel.deleteDevice()
                controller.popBackStack()
            },
            onDismiss = { showDeleteDialog = false }
        )
    }
    // Dimmed overlay while the device is disconnected or its settings are not loaded yet
    if (!viewModel.isConnected.value) {
        // ARGB 0x99000000 is black at alpha 153 of 255, about 60 percent, so the form stays
        // faintly visible under the spinner.
        Surface(modifier = Modifier.fillMaxSize(), color = Color(0x99000000)) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
    } else if (viewModel.currentKeymap.value == null || viewModel.currentMode.value == null || viewModel.currentSlope.value == null || viewModel.currentUnit.value == null) {
        // Same overlay as the disconnected case, shown when connected but any one of the four
        // settings is still null.
        Surface(modifier = Modifier.fillMaxSize(), color = Color(0x99000000)) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
    }
}

/**
 * Both callbacks default to no-ops, so the dialog can be built without wiring.
 */
@Composable
fun AimL20DeleteDialog(onConfirm: () -> Unit = {}, onDismiss: () -> Unit = {}) {
    CustomAlertDialog(
        titleRes = R.string.dialog_delete_device,
        onConfirmRequest = onConfirm,
        onDismissRequest = onDismiss,
        content = { Text(text = stringResource(R.string.delete_device_message)) }
    )
}

/**
 * Stateless: every parameter has a default, so it renders with no view model, and null settings
 * are passed through to ConfigAimL20Content as they are.
 */
@Composable
fun ConfigAimL20UI(selectedKeymap: L20Device.Keymap? = null, selectedMode: L20Device.Mode? = null, selectedSlope: L20Device.Slope? = null, selectedUnit: L20Device.Unit? = null, onKeymapChanged: (L20Device.Keymap) -> Unit = {}, onModeSelected: (L20Device.Mode) -> Unit = {}, onSlopeChanged: (L20Device.Slope) -> Unit = {}, onUnitChanged: (L20Device.Unit) -> Unit = {}, onDeleteRequested: () -> Unit = {}, onGuideClick: () -> Unit = {}, onBackClick: () -> Unit = {}) {
    // Remembered here so the scroll position survives recomposition when a setting changes.
    val scrollState = rememberScrollState()
    // Delete sits in the top bar and only raises the caller's confirmation, while the navigation
    // icon maps to onBackClick.
    ScaffoldDefaultUI(
        title = { Text(text = stringResource(R.string.config)) },
        topBarContent = {
            TextButton(onClick = onDeleteRequested) { Text(stringResource(R.string.delete)) }
        },
        onNavigate = onBackClick,
        content = {
            ConfigAimL20Content(
                paddingValues = it,
                scrollState = scrollState,
                keymap = selectedKeymap,
                onKeymapChanged = onKeymapChanged,
                mode = selectedMode,
                onModeChanged = onModeSelected,
                slope = selectedSlope,
                onSlopeChanged = onSlopeChanged,
                unit = selectedUnit,
                onUnitChanged = onUnitChanged,
                onButtonClick = onGuideClick
            )
        }
    )
}
