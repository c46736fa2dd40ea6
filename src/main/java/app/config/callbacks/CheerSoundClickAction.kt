/*
 * Joins a confirm callback with a cheer-sound selection. Confirm always runs first, and then the
 * fixed Cheering value is passed on.
 */
package app.config.callbacks

import com.calvoto.fyardage.support.datastore.VoiceXLPreferences

class CheerSoundClickAction(
    private val onConfirm: () -> Unit,
    private val onCheerSoundSelected: (VoiceXLPreferences.CheerSound) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onConfirm()
        onCheerSoundSelected(VoiceXLPreferences.CheerSound.Cheering)
    }
}
