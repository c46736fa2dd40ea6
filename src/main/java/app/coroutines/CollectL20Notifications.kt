/*
 * Mirrors each notification from an L20 device into the matching field of the config view model,
 * ignoring shot events.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.ConfigAimL20ViewModel
import com.calvoto.golfbuddydevicemanager.service.device.L20Device

suspend fun L20Device.collectL20Notifications(viewModel: ConfigAimL20ViewModel) {
    // collect suspends until the flow completes or the calling coroutine is cancelled, so this
    // call should run in its own coroutine.
    notificationFlow.collect {
        when (it) {
            is L20Device.Notification.CurrentKeymap -> viewModel.currentKeymap.value = it.keymap
            is L20Device.Notification.CurrentMode -> viewModel.currentMode.value = it.mode
            is L20Device.Notification.CurrentSlope -> viewModel.currentSlope.value = it.slope
            is L20Device.Notification.CurrentUnit -> viewModel.currentUnit.value = it.unit
            // Shots are for the round, not the settings.
            is L20Device.Notification.Shot -> Unit
        }
    }
}
