/*
 * Binds one DeviceData to a callback, giving a no-argument action that passes that data on each
 * call.
 */
package app.device.ui

import com.calvoto.fyardage.viewmodel.DeviceManagerViewModel

internal class DeviceDataClickAction(
    private val onClick: (DeviceManagerViewModel.DeviceData) -> Unit,
    private val deviceData: DeviceManagerViewModel.DeviceData
): () -> Unit {
    override fun invoke() {
        onClick(deviceData)
    }
}
