/*
 * Captures the fifteen values and handlers that CommonConfigPage takes and renders that page when
 * invoked during composition. The first six fix the header and footer flags and the current guide
 * type, voice type, cheer sound and volume; the other nine are change, toggle, test, back, save
 * and reset handlers.
 */
package app.config.callbacks

import androidx.compose.runtime.Composable
import com.calvoto.fyardage.support.datastore.VoiceXLPreferences
import com.calvoto.fyardage.ui.screen.main.device.config.CommonConfigPage

class CommonConfigPageComposable(
    private val showHeader: Boolean,
    private val showFooter: Boolean,
    private val guideType: VoiceXLPreferences.VoiceGuideType,
    private val voiceType: VoiceXLPreferences.VoiceType,
    private val cheerSound: VoiceXLPreferences.CheerSound,
    private val volume: Float,
    private val onGuideTypeChange: (VoiceXLPreferences.VoiceGuideType) -> Unit,
    private val onVoiceTypeChange: (VoiceXLPreferences.VoiceType) -> Unit,
    private val onCheerSoundChange: (VoiceXLPreferences.CheerSound) -> Unit,
    private val onVolumeChange: (Float) -> Unit,
    private val onToggle: (Boolean) -> Unit,
    private val onTestSound: (Boolean) -> Unit,
    private val onBack: () -> Unit,
    private val onSave: () -> Unit,
    private val onReset: () -> Unit,
) {
    /**
     * All fields are fixed at construction, so showing new state needs a new instance.
     */
    @Composable
    operator fun invoke() {
        // Arguments are positional, so reordering these fields or the page's parameters would
        // silently swap same-typed handlers such as onToggle and onTestSound, or onBack, onSave
        // and onReset.
        CommonConfigPage(
            showHeader,
            showFooter,
            guideType,
            voiceType,
            cheerSound,
            volume,
            onGuideTypeChange,
            onVoiceTypeChange,
            onCheerSoundChange,
            onVolumeChange,
            onToggle,
            onTestSound,
            onBack,
            onSave,
            onReset,
        )
    }
}
