/*
 * Invoking it only forwards to the view model's requestL20HibernationOff call.
 */
package app.device.ui

import com.calvoto.fyardage.viewmodel.DeviceManagerViewModel

class HibernationOffEffect

constructor(private val viewModel: DeviceManagerViewModel) {
    operator fun invoke() {
        viewModel.requestL20HibernationOff()
    }
}
