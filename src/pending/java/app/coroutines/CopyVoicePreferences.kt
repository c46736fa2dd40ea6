/*
 * Returns a copy of the preferences with isEnable replaced; the argument is left unchanged.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.VoiceXLPreferences

suspend fun CopyVoicePreferences(preferences: VoiceXLPreferences, isEnable: Boolean): VoiceXLPreferences {
    return preferences.copy(isEnable = isEnable)
}
