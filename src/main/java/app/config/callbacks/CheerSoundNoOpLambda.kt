/*
 * Accepts a CheerSound and ignores it; noOpInstance is one shared instance of this empty callback.
 */
package app.config.callbacks

import com.calvoto.fyardage.support.datastore.VoiceXLPreferences

class CheerSoundNoOpLambda : Function1<VoiceXLPreferences.CheerSound, Unit> {
    override fun invoke(sound: VoiceXLPreferences.CheerSound) {
        // no-op
    }
    companion object {
        val noOpInstance = CheerSoundNoOpLambda()
    }
}
