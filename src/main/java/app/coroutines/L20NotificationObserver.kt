/*
 * Feeds each notification from the L20 device's flow to an L20NotificationCollector for the game
 * view model, and observe stays suspended while that collection runs.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.GameViewModel
import com.calvoto.golfbuddydevicemanager.service.device.L20Device

class L20NotificationObserver (
    private val device: L20Device,
    private val viewModel: GameViewModel
){
    suspend fun observe(){
        device.notificationFlow.collect(
            L20NotificationCollector(viewModel)
        )
    }
}
