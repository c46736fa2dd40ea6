/*
 * Lays out the Voice XL configuration screen inside the caller's paddings. A fixed header (an
 * action button, a divider and a pill-shaped tab strip) sits above a horizontal pager whose pages
 * come from ConfigVoicePagerContent. The tab strip and the pager receive the same pagerState, so
 * both act on one page position; the tabs also get the coroutine scope. Apart from onButtonClick,
 * pageLabels, pagerState and scope, every constructor value goes straight to the pager content.
 * This class therefore only decides placement, while settings values and change handlers pass
 * through it unchanged.
 */
package app.config.callbacks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.calvoto.fyardage.support.datastore.VoiceXLPreferences
import com.calvoto.fyardage.ui.screen.main.device.config.`ComposableSingletons$ConfigVoiceXLScreenKt`

/**
 * ConfigVoiceXLScreen의 페이저/컨테이너 레이아웃
 *
 * 상단 고정 UI 영역과 설정 섹션을 담는 HorizontalPager를 렌더링합니다.
 * 각 페이지의 내용은 [ConfigVoicePagerContent]로 위임됩니다.
 */
internal class ConfigVoiceXLPageContent(
    private val pagerState: androidx.compose.foundation.pager.PagerState,
    private val onButtonClick: () -> Unit,
    private val selectedIndex: Int,
    private val pageLabels: Array<String>,
    private val isConnected: Boolean,
    private val isScanning: Boolean,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val useMetric: Boolean,
    private val vibrationEnabled: Boolean,
    private val guideType: VoiceXLPreferences.VoiceGuideType,
    private val voiceType: VoiceXLPreferences.VoiceType,
    private val cheerSound: com.calvoto.fyardage.support.datastore.VoiceXLPreferences.CheerSound,
    private val volume: Float,
    private val onGuideTypeChanged: (VoiceXLPreferences.VoiceGuideType) -> Unit,
    private val onVoiceTypeChanged: (VoiceXLPreferences.VoiceType) -> Unit,
    private val onCheerSoundChanged: (VoiceXLPreferences.CheerSound) -> Unit,
    private val onVolumeChanged: (Float) -> Unit,
    private val onMuteChanged: (Boolean) -> Unit,
    private val onEnabledChanged: (Boolean) -> Unit,
    private val onResetClick: () -> Unit,
    private val onSaveClick: () -> Unit,
    private val onTestClick: () -> Unit,
    private val rowCount: Int,
    private val pageTopPadding: Int,
    private val pageBottomPadding: Int,
    private val hasCustomTone: Boolean,
    private val minVolume: Float,
    private val maxVolume: Float,
    private val stepVolume: Float,
    private val clockEnabled: Boolean,
    private val brightness: Float,
    private val orientation: com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice.Orient,
    private val clockType: com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice.ClockType,
    private val pageContent: @Composable (Boolean, Int, Float) -> Unit,
    private val onOrientationChanged: (com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice.Orient) -> Unit,
    private val onClockTypeChanged: (com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice.ClockType) -> Unit,
    private val onPageChanged: (Int) -> Unit,
    private val onSettingChanged: (Int) -> Unit,
    private val onPrimaryAction: () -> Unit,
    private val onSecondaryAction: () -> Unit,
) {
    // The caller's paddings are applied once, on the outer Box; inner elements add their own fixed
    // dp spacing on top of them.
    @Composable
    operator fun invoke(paddings: PaddingValues) {
        // Fills the available area and pins the content column to the top center, so on wide
        // screens the column sits centered with empty space on both sides.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddings),
            contentAlignment = Alignment.TopCenter
        ) {
            // Width is capped at 450dp and the 16dp padding is applied inside that cap. For
            // example, a 600dp-wide area gets a 450dp column with 75dp free on each side and 418dp
            // for content. A 360dp phone gets a 360dp column with 328dp for content. fillMaxHeight
            // hands the full height down, and there is no bottom padding, so pages can reach the
            // bottom edge.
            Column(
                modifier = Modifier
                    .widthIn(max = 450.dp)
                    .fillMaxHeight()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // Centers the button, divider and tab card horizontally; the pager below fills the
                // width, so centering only affects the narrower header items.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The button's label is a ready-made composable lambda read from a singleton
                    // holder rather than built here. The container uses the theme's primary color,
                    // but the text color is fixed to white instead of coming from the theme.
                    FilledTonalButton(
                        onClick = onButtonClick,
                        colors = ButtonDefaults.filledTonalButtonColors(
                            containerColor = MaterialTheme.colorScheme.primary,
                            contentColor = Color.White
                        ),
                        content = `ComposableSingletons$ConfigVoiceXLScreenKt`.INSTANCE.`getLambda_5$app_release`()
                    )
                    // Gaps of 16dp above and below a 1dp dark gray divider separate the button
                    // from the tab strip.
                    Spacer(Modifier.height(16.dp))

                    HorizontalDivider(thickness = 1.dp, color = Color.DarkGray)

                    Spacer(Modifier.height(16.dp))

                    // RoundedCornerShape(50) rounds each corner by 50 percent of the shorter side,
                    // which gives a fully rounded pill. The transparent container leaves only the
                    // 1dp gray outline visible around the tabs. The tabs get the page labels, the
                    // connection and scan flags, and the same pagerState and scope as the pager.
                    Card(
                        shape = RoundedCornerShape(50),
                        colors = CardDefaults.cardColors(containerColor = Color.Transparent),
                        border = BorderStroke(1.dp, Color.Gray),
                        content = ConfigVoiceXLPageTabs(pageLabels, isConnected, isScanning, pagerState, scope)
                    )

                    // weight(1f) gives the pager the height left in the column after the header
                    // items. A new ConfigVoicePagerContent is built with the current values each
                    // time this block recomposes. It serves as the pager's per-page content,
                    // receiving each page index together with every setting value and handler.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        pageContent = ConfigVoicePagerContent(
                            isConnected = isConnected,
                            isScanning = isScanning,
                            useMetric = useMetric,
                            vibrationEnabled = vibrationEnabled,
                            guideType = guideType,
                            voiceType = voiceType,
                            cheerSound = cheerSound,
                            volume = volume,
                            onGuideTypeChanged = onGuideTypeChanged,
                            onVoiceTypeChanged = onVoiceTypeChanged,
                            onCheerSoundChanged = onCheerSoundChanged,
                            onVolumeChanged = onVolumeChanged,
                            onMuteChanged = onMuteChanged,
                            onEnabledChanged = onEnabledChanged,
                            onResetClick = onResetClick,
                            onSaveClick = onSaveClick,
                            onTestClick = onTestClick,
                            rowCount = rowCount,
                            pageTopPadding = pageTopPadding,
                            pageBottomPadding = pageBottomPadding,
                            selectedIndex = selectedIndex,
                            hasCustomTone = hasCustomTone,
                            minVolume = minVolume,
                            maxVolume = maxVolume,
                            stepVolume = stepVolume,
                            clockEnabled = clockEnabled,
                            brightness = brightness,
                            orientation = orientation,
                            clockType = clockType,
                            pageContent = pageContent,
                            onOrientationChanged = onOrientationChanged,
                            onClockTypeChanged = onClockTypeChanged,
                            onPageChanged = onPageChanged,
                            onSettingChanged = onSettingChanged,
                            onPrimaryAction = onPrimaryAction,
                            onSecondaryAction = onSecondaryAction
                        )
                    )
                }
            }
        }
    }
}
