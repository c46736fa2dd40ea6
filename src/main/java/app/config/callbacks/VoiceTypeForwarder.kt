/*
 * Passes each selected voice type, unchanged, to the wrapped selection handler.
 */
package app.config.callbacks

import com.calvoto.fyardage.support.datastore.VoiceXLPreferences

class VoiceTypeForwarder(
    private val onSelect: (VoiceXLPreferences.VoiceType) -> Unit
) : (VoiceXLPreferences.VoiceType) -> Unit {
    override fun invoke(type: VoiceXLPreferences.VoiceType) = onSelect(type)
}
