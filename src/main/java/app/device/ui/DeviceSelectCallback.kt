/*
 * Binds data to onSelect so a caller can invoke it without arguments; data may be null.
 */
package app.device.ui

import com.calvoto.fyardage.viewmodel.DeviceManagerViewModel.DeviceData

private class DeviceSelectCallback(
    private val onSelect: (DeviceData?) -> Unit,
    private val data: DeviceData?
) : () -> Unit {

    override fun invoke() {
        onSelect(data)
    }
}
