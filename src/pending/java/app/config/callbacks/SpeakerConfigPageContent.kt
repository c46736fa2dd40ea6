/*
 * Packs speaker configuration state and its change callbacks into a composable lambda that renders
 * SpeakerConfigPage. Values are captured at construction, so showing a new volume, orientation or
 * clock type needs a new instance.
 */
package app.config.callbacks

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.unit.Dp
import com.calvoto.fyardage.ui.screen.main.device.config.SpeakerConfigPage
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice

/**
 * Every constructor argument is passed unchanged to SpeakerConfigPage, in declaration order.
 */
class SpeakerConfigPageContent(
    private val startPadding: Dp,
    private val topPadding: Dp,
    private val endPadding: Dp,
    private val enabled: Boolean,
    private val volume: Float,
    private val orient: VoiceXLDevice.Orient,
    private val clockType: VoiceXLDevice.ClockType,
    private val content: @Composable ColumnScope.() -> Unit,
    private val onVolumeChange: (Float) -> Unit,
    private val onOrientChange: (VoiceXLDevice.Orient) -> Unit,
    private val onClockChange: (VoiceXLDevice.ClockType) -> Unit,
    private val onTestClick: () -> Unit,
    private val onBack: () -> Unit,
) : @Composable () -> Unit {
    /**
     * Must stay annotated so invoke is allowed to call the composable page.
     */
    @Composable
    override fun invoke() {
        SpeakerConfigPage(
            startPadding, topPadding, endPadding,
            enabled, volume, orient, clockType,
            content, onVolumeChange, onOrientChange, onClockChange, onTestClick, onBack
        )
    }

}
