/*
 * Voice type callback with an empty body; the companion holds one instance callers can share.
 */
package app.config.callbacks

import com.calvoto.fyardage.support.datastore.VoiceXLPreferences

class VoiceTypeSink : (VoiceXLPreferences.VoiceType) -> Unit {
    override fun invoke(value: VoiceXLPreferences.VoiceType) {}

    companion object {
        val instance: (VoiceXLPreferences.VoiceType) -> Unit = VoiceTypeSink()
    }
}
