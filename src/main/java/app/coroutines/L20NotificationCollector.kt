package app.coroutines

import com.calvoto.fyardage.support.matrix.AppLocation
import com.calvoto.fyardage.viewmodel.GameViewModel
import com.calvoto.golfbuddydevicemanager.service.device.L20Device
import kotlinx.coroutines.flow.FlowCollector

/** A shot the AIM L20 reports (where the player stood) becomes a shot of the round. */
class L20NotificationCollector(private val viewModel: GameViewModel) : FlowCollector<L20Device.Notification> {
    override suspend fun emit(value: L20Device.Notification) {
        if (viewModel.useBleDevice && value is L20Device.Notification.Shot) {
            viewModel.addShotByLocation(AppLocation(value.location))
        }
    }
}
