/*
 * Zero-argument action bound to a view model and a fixed sound choice, playing exactly one sound
 * on each call.
 */
package app.config.callbacks

import com.calvoto.fyardage.viewmodel.ConfigVoiceXLViewModel

/**
 * Plays the clapping sound for [soundType] 0, otherwise the cheering sound.
 */
class SoundEffectPlayer(
    private val viewModel: ConfigVoiceXLViewModel,
    private val soundType: Int
) : () -> Unit {
    override fun invoke() {
        // Both arms test soundType again, so only its value decides the outcome: 0 reaches
        // playClapping, while 1 or -3 reach playCheering.
        when (soundType) {
            0 -> {
                when (soundType) {
                    0 -> viewModel.playClapping()
                    else -> viewModel.playCheering()
                }
            }
            else -> {
                when (soundType) {
                    0 -> viewModel.playClapping()
                    else -> viewModel.playCheering()
                }
            }
        }
    }
}
