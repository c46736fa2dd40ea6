/*
 * Sends the LED orientation to the current speaker device and does nothing when none is set.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.ConfigVoiceXLViewModel
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice

suspend fun ConfigVoiceXLViewModel.setLedOrientJob(orient: VoiceXLDevice.Orient) {
    speakerDevice.value?.requestSetLedOrient(orient)
}
