/*
 * Binds data to onSelect as a no-argument function; data may be null.
 */
package app.device.ui

import com.calvoto.fyardage.viewmodel.DeviceManagerViewModel.DeviceData

private class DeviceRetryCallback(
    private val onSelect: (DeviceData?) -> Unit,
    private val data: DeviceData?
) : () -> Unit {

    override fun invoke() {
        onSelect(data)
    }
}
