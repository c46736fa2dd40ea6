/*
 * Renders one page of a three-page VoiceXL settings pager, as a function object that the pager
 * invokes with each page index. The constructor holds every displayed value and change callback as
 * read-only vals. invoke only reads these fields and routes each group to its page composable, so
 * user changes leave only through the callbacks, and new values reach the pages only through a new
 * instance. Pages 1 and 2 can each be marked locked, which dims them and adds a full-width
 * surface. Page indexes outside 0..2 produce an empty box.
 */
package app.config.callbacks

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

import com.calvoto.fyardage.support.datastore.VoiceXLPreferences
import com.calvoto.fyardage.ui.screen.main.device.config.CommonConfigPage
import com.calvoto.fyardage.ui.screen.main.device.config.RemoteConfigPage
import com.calvoto.fyardage.ui.screen.main.device.config.SpeakerConfigPage
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice

class ConfigVoicePagerContent(
    private val page1Locked: Boolean,
    private val page2Locked: Boolean,
    private val commonEnabled: Boolean,
    private val speakerEnabled: Boolean,
    private val guideType: VoiceXLPreferences.VoiceGuideType,
    private val voiceType: VoiceXLPreferences.VoiceType,
    private val cheerSound: VoiceXLPreferences.CheerSound,
    private val volume: Float,
    private val onGuideTypeChange: (VoiceXLPreferences.VoiceGuideType) -> Unit,
    private val onVoiceTypeChange: (VoiceXLPreferences.VoiceType) -> Unit,
    private val onCheerSoundChange: (VoiceXLPreferences.CheerSound) -> Unit,
    private val onVolumeChange: (Float) -> Unit,
    private val onSpeakerToggle: (Boolean) -> Unit,
    private val onRemoteToggle: (Boolean) -> Unit,
    private val onPlayClick: () -> Unit,
    private val onResetClick: () -> Unit,
    private val onDoneClick: () -> Unit,
    private val speakerPageVisible: Boolean,
    private val speakerSpacing: Float,
    private val speakerPadding: Float,
    private val speakerMargin: Float,
    private val clockEnabled: Boolean,
    private val clockSize: Float,
    private val orient: VoiceXLDevice.Orient,
    private val clockType: VoiceXLDevice.ClockType,
    private val speakerContent: @Composable (Float) -> Unit,
    private val onSpeakerVolumeChange: (Float) -> Unit,
    private val onSpeakerPitchChange: (Float) -> Unit,
    private val onClockChange: (VoiceXLDevice.ClockType) -> Unit,
    private val onOrientChange: (VoiceXLDevice.Orient) -> Unit,
    private val onSpeakerTestClick: () -> Unit,
    private val onRemoteClick: () -> Unit
) : @Composable PagerScope.(page: Int) -> Unit {

    @Composable
    override fun invoke(scope: PagerScope, page: Int) {
        with(scope) {
            // The whole box, including the page content, is faded. For example, page 1 with
            // page1Locked true gets alpha 0.5, while page 0 is never dimmed because neither lock
            // flag applies to it.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(
                        if ((page == 1 && page1Locked) || (page == 2 && page2Locked)) {
                            0.5f
                        } else {
                            1.0f
                        }
                    ),
                contentAlignment = Alignment.Center
            ) {
                // 사용할 수 없는 페이지 위에 표시되는 표면
                if ((page == 1 && page1Locked) || (page == 2 && page2Locked)) {
                    // This repeats the alpha condition above, and the two must stay in step so
                    // that every dimmed page also gets this surface.
                    Surface(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                    }
                }

                when (page) {
                    // Page 0 is never locked and always shows the common settings. Its fields are
                    // passed by position, so their order must match CommonConfigPage's parameter
                    // order.
                    0 -> CommonConfigPage(
                        commonEnabled,
                        speakerEnabled,
                        guideType,
                        voiceType,
                        cheerSound,
                        volume,
                        onGuideTypeChange,
                        onVoiceTypeChange,
                        onCheerSoundChange,
                        onVolumeChange,
                        onSpeakerToggle,
                        onRemoteToggle,
                        onPlayClick,
                        onResetClick,
                        onDoneClick
                    )
                    1 -> {
                        // When speakerPageVisible is false, page 1 still keeps its pager slot,
                        // dimming and surface, but shows no settings. These arguments are
                        // positional, so their order matters here too.
                        if (speakerPageVisible) {
                            SpeakerConfigPage(
                                speakerSpacing,
                                speakerPadding,
                                speakerMargin,
                                clockEnabled,
                                clockSize,
                                orient,
                                clockType,
                                speakerContent,
                                onSpeakerVolumeChange,
                                onSpeakerPitchChange,
                                onClockChange,
                                onOrientChange,
                                onSpeakerTestClick
                            )
                        }
                    }
                    // The remote page receives only the click callback, and its lock state depends
                    // solely on page2Locked.
                    2 -> RemoteConfigPage(onRemoteClick)
                }
            }
        }
    }
}
