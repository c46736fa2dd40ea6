/*
 * Receives each notification from a VoiceXL device and mirrors the settings it reports into the
 * config view model's state holders. Only settings-related notifications change anything; battery,
 * firmware, reset, time and distance notifications are logged and otherwise ignored.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.ConfigVoiceXLViewModel
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class VoiceXLNotificationCollector(
    private val viewModel: ConfigVoiceXLViewModel,
) : FlowCollector<VoiceXLDevice.Notification> {

    override suspend fun emit(value: VoiceXLDevice.Notification) {
        Timber.d("responseFlow $value")

        // Numeric settings are converted to Float for the view model, while orientation, clock
        // type and LED use are stored as received.
        when (value) {
            is VoiceXLDevice.Notification.GetBatteryLevel -> Unit
            is VoiceXLDevice.Notification.GetFirmwareVersion -> Unit
            is VoiceXLDevice.Notification.GetCurrentSettings -> {
                // Each GetCurrentSettings field is nullable and only present values overwrite the
                // view model, so a missing field keeps its previous value.
                value.brightness?.let {
                    viewModel.currentLedBrightness.value = it.toFloat()
                }
                value.low?.let {
                    viewModel.currentLowEqualizer.value = it.toFloat()
                }
                value.middle?.let {
                    viewModel.currentMidEqualizer.value = it.toFloat()
                }
                value.high?.let {
                    viewModel.currentHighEqualizer.value = it.toFloat()
                }
                value.orient?.let {
                    viewModel.currentLedOrient.value = it
                }
                value.clockType?.let {
                    viewModel.currentClockType.value = it
                }
                value.useLed?.let {
                    viewModel.currentUseLed.value = it
                }
                // The loaded flag is set even when every field was null, marking only that a full
                // settings reply arrived.
                viewModel.isSpeakerConfigLoaded.value = true
            }
            is VoiceXLDevice.Notification.SetLedBrightness -> {
                // A brightness confirmation that carries no value leaves the current brightness as
                // it was.
                value.brightness?.let {
                    viewModel.currentLedBrightness.value = it.toFloat()
                }
            }
            VoiceXLDevice.Notification.Reset -> Unit
            is VoiceXLDevice.Notification.SetEqualizer -> {
                value.low?.let {
                    viewModel.currentLowEqualizer.value = it.toFloat()
                }
                value.middle?.let {
                    viewModel.currentMidEqualizer.value = it.toFloat()
                }
                value.high?.let {
                    viewModel.currentHighEqualizer.value = it.toFloat()
                }
            }
            is VoiceXLDevice.Notification.SetLedOrient -> {
                // Unlike the settings fields above, orient, status and clockType from these Set
                // notifications are assigned without a null check.
                viewModel.currentLedOrient.value = value.orient
            }
            is VoiceXLDevice.Notification.SetUseLed -> {
                viewModel.currentUseLed.value = value.status
            }
            is VoiceXLDevice.Notification.SetClockType -> {
                viewModel.currentClockType.value = value.clockType
            }
            is VoiceXLDevice.Notification.SetTime -> Unit
            VoiceXLDevice.Notification.ShowTime -> Unit
            is VoiceXLDevice.Notification.ShowDistance -> Unit
            else -> Unit
        }
    }
}
