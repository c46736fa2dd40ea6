/*
 * Zero-argument callback that runs the confirm action and then selects the Clapping cheer sound.
 */
package app.config.callbacks

import com.calvoto.fyardage.support.datastore.VoiceXLPreferences

class ClappingSoundSelectCallback(
    private val onConfirm: () -> Unit,
    private val onSelect: (VoiceXLPreferences.CheerSound) -> Unit
) : () -> Unit {
    override fun invoke() {
        // The confirm action runs first, so the Clapping selection happens only if it returns
        // normally.
        onConfirm()
        onSelect(VoiceXLPreferences.CheerSound.Clapping)
    }
}
