package app.coroutines

import com.calvoto.fyardage.viewmodel.ConfigAimL20ViewModel
import com.calvoto.golfbuddydevicemanager.service.device.L20Device

/**
 * Suspends until notificationFlow completes; cancel the calling coroutine to stop observing.
 */
suspend fun L20Device.collectL20Notifications(viewModel: ConfigAimL20ViewModel) {
    notificationFlow.collect(NotificationObserver(viewModel))
}
