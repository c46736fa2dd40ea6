/*
 * A no-op callback that accepts a cheer sound and discards it.
 */
package app.config.callbacks

import com.calvoto.fyardage.support.datastore.VoiceXLPreferences

object CheerSoundIgnorer : (VoiceXLPreferences.CheerSound) -> Unit {
    override fun invoke(cheerSound: VoiceXLPreferences.CheerSound) {
    }
}
