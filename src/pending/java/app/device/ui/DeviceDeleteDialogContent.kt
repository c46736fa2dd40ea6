/*
 * Captures a device's data together with select and dismiss callbacks. When invoked, it passes all
 * three unchanged to DeviceDeleteDialog.
 */
package app.device.ui

import androidx.compose.runtime.Composable

import com.calvoto.fyardage.ui.screen.main.device.DeviceDeleteDialog
import com.calvoto.fyardage.viewmodel.DeviceManagerViewModel

internal class DeviceDeleteDialogContent(
    private val data: DeviceManagerViewModel.DeviceData,
    private val onSelect: (DeviceManagerViewModel.DeviceData) -> Unit,
    private val onDismiss: () -> Unit
) {
    /**
     * Invoking it is a composable call, so it works only from inside composition.
     */
    @Composable
    operator fun invoke() {
        DeviceDeleteDialog(
            data = data,
            onSelect = onSelect,
            onDismiss = onDismiss
        )
    }
}
