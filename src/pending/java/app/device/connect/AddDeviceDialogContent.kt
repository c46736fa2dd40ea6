/*
 * Holds the dialog's display values and callbacks. When invoked as a composable, it forwards all
 * of them unchanged to AddDeviceDialog.
 */
package app.device.connect

import androidx.compose.runtime.Composable

import com.calvoto.fyardage.ui.screen.main.device.connect.AddDeviceDialog
import com.calvoto.golfbuddydevicemanager.service.device.base.GBDevice

class AddDeviceDialogContent(
    val showDialog: Boolean,
    val isEnabled: Boolean,
    val title: String,
    val device: GBDevice,
    val devices: List<GBDevice>,
    val onDismiss: () -> Unit,
    val onScan: () -> Unit,
    val onCancel: () -> Unit,
    val onStop: () -> Unit,
    val onSelect: (GBDevice) -> Unit,
    val onBack: () -> Unit,
    val onClose: (GBDevice) -> Unit,
    val onRetry: (GBDevice) -> Unit,
    val onConfirm: () -> Unit
) {

    @Composable
    operator fun invoke() {
        // The arguments are positional, so the property order must match AddDeviceDialog's
        // parameter order. Several callbacks share the type () -> Unit, so reordering them would
        // still compile but would swap their behaviour.
        AddDeviceDialog(
            showDialog, isEnabled, title, device, devices, onDismiss, onScan, onCancel, onStop,
            onSelect, onBack, onClose, onRetry, onConfirm
        )
    }
}
