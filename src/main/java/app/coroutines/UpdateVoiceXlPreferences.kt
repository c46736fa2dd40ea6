/*
 * Returns a copy with only useShotTracking set to the given flag.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.VoiceXLPreferences

internal suspend fun VoiceXLPreferences.updateVoiceXlPreferences(enabled: Boolean): VoiceXLPreferences =
    copy(useShotTracking = enabled)
