/*
 * Returns a copy of the preferences with only the voice type replaced.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.VoiceXLPreferences

internal suspend fun VoiceXLPreferences.voiceTypeUpdate(
    voiceType: VoiceXLPreferences.VoiceType
): VoiceXLPreferences = copy(voiceType = voiceType)
