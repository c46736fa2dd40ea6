package app.coroutines

import com.calvoto.fyardage.support.datastore.voiceXLPairPreferences
import com.calvoto.fyardage.viewmodel.DeviceManagerViewModel
import com.calvoto.fyardage.viewmodel.DeviceSetCollector
import com.calvoto.golfbuddydevicemanager.GBDeviceManager
import kotlinx.coroutines.flow.first

/**
 * Lists the registered devices in the device manager, each speaker with the remote stored as its
 * pair, as long as the registered set changes.
 */
suspend fun PairSpeakerInitializer(viewModel: DeviceManagerViewModel) {
    val pairSet = viewModel.context.voiceXLPairPreferences.data.first().pairSet
    GBDeviceManager.getRegisteredDeviceSetFlow()?.collect(DeviceSetCollector(viewModel, pairSet))
}
