/*
 * Asks the current speaker device, if one is set, to set its LED.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.ConfigVoiceXLViewModel

suspend fun ConfigVoiceXLViewModel.setLedJob(flag: Boolean) {
    speakerDevice.value?.requestSetLed(flag)
}
