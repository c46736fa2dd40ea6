package app.config.callbacks

import com.calvoto.fyardage.viewmodel.ConfigVoiceXLViewModel

/**
 * Forwards a setting change to [ConfigVoiceXLViewModel] by [settingId]:
 * 0 sets the LED brightness, 1 shot tracking, 2 voice info, 3 the voice volume,
 * any other id turns the LED on or off.
 */
class VoiceXLSettingSetter(
    private val viewModel: ConfigVoiceXLViewModel,
    private val settingId: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Ids 0 and 3 receive a Float, all others a Boolean.
        when (settingId) {
            0, 3 -> {
                // A null or non-Number value makes this cast throw.
                val floatValue = (value as Number).toFloat()
                when (settingId) {
                    0 -> viewModel.setLedBrightness(floatValue)
                    else -> viewModel.setVoiceVolume(floatValue)
                }
            }
            1 -> {
                // A null or non-Boolean value makes this cast throw; with settingId 1, only
                // setUseShotTracking runs.
                val boolValue = value as Boolean
                when (settingId) {
                    1 -> viewModel.setUseShotTracking(boolValue)
                    2 -> viewModel.setUseVoiceInfo(boolValue)
                    else -> viewModel.setUseLed(boolValue)
                }
            }
            2 -> {
                // With settingId 2, only setUseVoiceInfo runs.
                val boolValue = value as Boolean
                when (settingId) {
                    1 -> viewModel.setUseShotTracking(boolValue)
                    2 -> viewModel.setUseVoiceInfo(boolValue)
                    else -> viewModel.setUseLed(boolValue)
                }
            }
            else -> {
                // Every id outside 0 to 3, negatives included, ends in setUseLed.
                val boolValue = value as Boolean
                when (settingId) {
                    1 -> viewModel.setUseShotTracking(boolValue)
                    2 -> viewModel.setUseVoiceInfo(boolValue)
                    else -> viewModel.setUseLed(boolValue)
                }
            }
        }
    }
}
