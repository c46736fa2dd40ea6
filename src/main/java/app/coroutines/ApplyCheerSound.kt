/*
 * Returns a copy of the given VoiceXL preferences with only the cheer sound replaced.
 */
package app.coroutines

suspend fun applyCheerSound(
    current: com.calvoto.fyardage.support.datastore.VoiceXLPreferences,
    sound: com.calvoto.fyardage.support.datastore.VoiceXLPreferences.CheerSound
) : com.calvoto.fyardage.support.datastore.VoiceXLPreferences {
    return current.copy(cheerSound = sound)
}
