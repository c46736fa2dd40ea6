/*
 * Passes each selected voice guide type, unchanged, to the wrapped selection handler.
 */
package app.config.callbacks

import com.calvoto.fyardage.support.datastore.VoiceXLPreferences

class VoiceGuideTypeCallback(
    private val onSelect: (VoiceXLPreferences.VoiceGuideType) -> Unit
) : (VoiceXLPreferences.VoiceGuideType) -> Unit {
    override fun invoke(type: VoiceXLPreferences.VoiceGuideType) = onSelect(type)
}
