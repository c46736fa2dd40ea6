/*
 * Builds the settings screen for a voice speaker device, split into a stateful entry composable
 * and a stateless UI. The entry composable reads current settings from a Koin-provided view model,
 * replaces any null value with a default, and passes values and callbacks into the UI. The UI
 * shows a tab row over a vertical pager: general voice settings, equalizer and LED settings, and a
 * remove-device page. Edits flow back up through callbacks to view model setters, and sliders
 * report only when a drag ends. Delete, reload and test confirmations are driven by local flags in
 * the entry composable, and confirming delete or reload also pops the navigation back stack.
 */
package com.calvoto.fyardage.ui.screen.main.device.config

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R
import com.calvoto.fyardage.support.datastore.VoiceXLPreferences
import com.calvoto.fyardage.ui.component.ButtonRow
import com.calvoto.fyardage.ui.component.CustomAlertDialog
import com.calvoto.fyardage.ui.component.ScaffoldDefaultUI
import com.calvoto.fyardage.ui.component.SwitchRow
import com.calvoto.fyardage.ui.component.SwitchWideRow
import com.calvoto.fyardage.ui.screen.LayoutType
import com.calvoto.fyardage.ui.screen.LocalLayoutType
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.ui.screen.LocalRootNavController
import com.calvoto.fyardage.ui.screen.LocalRootViewModel
import com.calvoto.fyardage.ui.theme.GolfGPSTheme
import com.calvoto.fyardage.viewmodel.ConfigVoiceXLViewModel
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice
import com.selletra.slider.ColorfulSlider
import com.selletra.slider.MaterialSliderDefaults
import com.selletra.slider.SliderBrushColor
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Stateful entry point for the screen. It binds the view model to ConfigVoiceXLUI and owns the
 * three confirmation dialogs. deviceUuid may be null or empty; in that case the device is never
 * initialised and every nullable setting falls back to the defaults below.
 */
@Composable
fun ConfigVoiceXLScreen(deviceUuid: String?) {
    // Used only to read the user's distance unit when the test dialog is confirmed.
    val rootViewModel = LocalRootViewModel.current
    val rootNavController = LocalRootNavController.current
    // Resolved through Koin. All reads and writes on this screen go through this one instance.
    val viewModel: ConfigVoiceXLViewModel = koinViewModel()

    // Each flag shows one dialog while true. The flags are held with remember, so they survive
    // recomposition but not the composable leaving composition or a configuration change.
    var showDeleteDialog by remember { mutableStateOf(false) }
    var showReloadDialog by remember { mutableStateOf(false) }
    var showTestDialog by remember { mutableStateOf(false) }

    // Keyed on deviceUuid, so initDevice runs again only when the uuid changes, not on every
    // recomposition.
    LaunchedEffect(deviceUuid) {
        if (!deviceUuid.isNullOrEmpty()) {
            viewModel.initDevice(deviceUuid)
        }
    }

    // Each elvis fallback matches the matching parameter default of ConfigVoiceXLUI, for example
    // volume 0.5, each equalizer band 3 and brightness 5. A setting the view model has not yet
    // filled in shows the same value as the preview. The delete, reload and test callbacks only
    // raise a flag here; the actual action runs when the dialog is confirmed.
    ConfigVoiceXLUI(
        useRCNotify = viewModel.isVoiceXLDeviceConnected.value,
        useNotify = viewModel.isVoiceXLRCDeviceConnected.value,
        loadConfig = viewModel.isSpeakerConfigLoaded.value,
        currentUseShotTracking = viewModel.currentUseShotTracking.value,
        currentUseVoiceInfo = viewModel.currentUseVoiceInfo.value ?: true,
        currentVoiceGuideType = viewModel.currentVoiceGuideType.value ?: VoiceXLPreferences.VoiceGuideType.Center,
        currentVoiceType = viewModel.currentVoiceType.value ?: VoiceXLPreferences.VoiceType.Male,
        currentCheerSound = viewModel.currentCheerSound.value ?: VoiceXLPreferences.CheerSound.Clapping,
        currentVoiceVolume = viewModel.currentVoiceVolume.value ?: 0.5F,
        currentLowEq = viewModel.currentLowEqualizer.value ?: 3F,
        currentMidEq = viewModel.currentMidEqualizer.value ?: 3F,
        currentHighEq = viewModel.currentHighEqualizer.value ?: 3F,
        currentUseLedInfo = viewModel.currentUseLed.value ?: true,
        currentLedBrightness = viewModel.currentLedBrightness.value ?: 5F,
        currentLedOrient = viewModel.currentLedOrient.value ?: VoiceXLDevice.Orient.BOTTOM_UP,
        currentClockType = viewModel.currentClockType.value ?: VoiceXLDevice.ClockType.H24,
        onShotTrackingChanged = { enable -> viewModel.setUseShotTracking(enable) },
        onVoiceInfoChanged = { enable -> viewModel.setUseVoiceInfo(enable) },
        onGuideTypeChanged = { type -> viewModel.setVoiceGuideType(type) },
        onVoiceTypeChanged = { type -> viewModel.setVoiceType(type) },
        onVolumeChanged = { volume -> viewModel.setVoiceVolume(volume) },
        onCheerSoundChanged = { type -> viewModel.setCheerSound(type) },
        onEqChanged = { low, mid, high -> viewModel.setEqualizer(low, mid, high) },
        onLedChanged = { enable -> viewModel.setUseLed(enable) },
        onLedBrightnessChanged = { brightness -> viewModel.setLedBrightness(brightness) },
        onLedOrientChanged = { orient -> viewModel.setLedOrient(orient) },
        onLedClockChanged = { clock -> viewModel.setClockType(clock) },
        onPlayClapping = { viewModel.playClapping() },
        onPlayCheering = { viewModel.playCheering() },
        onDevicesReload = { showReloadDialog = true },
        onBack = { rootNavController.popBackStack() },
        onDeviceDelete = { showDeleteDialog = true },
        onClose = { rootNavController.popBackStack() },
        onTest = { showTestDialog = true },
    )

    // Confirming deletes the device and leaves the screen, without clearing the flag first.
    // Dismissing only clears the flag.
    if (showDeleteDialog) {
        DeviceDeleteDialog(
            submit = {
                viewModel.deleteDevice()
                rootNavController.popBackStack()
            },
            dismiss = {
                showDeleteDialog = false
            }
        )
    }

    // The empty content lambda means the dialog shows just the title and its buttons. On confirm
    // the flag is cleared before resetDevice runs and the screen is popped.
    if (showReloadDialog) {
        CustomAlertDialog(
            title = stringResource(R.string.alert_reload_device),
            onConfirmRequest = {
                showReloadDialog = false
                viewModel.resetDevice()
                rootNavController.popBackStack()
            },
            onDismissRequest = { showReloadDialog = false },
            content = {

            }
        )
    }

    // The demo voice is played in the user's distance unit. Meter is used when the root view
    // model's preferences are still null.
    if (showTestDialog) {
        CustomAlertDialog(
            title = stringResource(R.string.config_speaker_test_alert),
            onConfirmRequest = {
                showTestDialog = false
                viewModel.playDemoVoice(rootViewModel.userPreferences.value?.distanceUnit ?: UserPreferences.Unit.Meter)
            },
            onDismissRequest = { showTestDialog = false },
            content = {

            }
        )
    }
}

/**
 * Design-time preview with no-op callbacks. Every parameter not given here takes its default from
 * ConfigVoiceXLUI.
 */
@Composable
@Preview
fun PreviewConfigVoiceXLUI() {
    // The app theme is wrapped around the preview so MaterialTheme colours and typography resolve
    // as they do in the app.
    GolfGPSTheme {
        ConfigVoiceXLUI(
            useRCNotify = true,
            useNotify = true,
            onShotTrackingChanged = { },
            onVoiceInfoChanged = { },
            onGuideTypeChanged = { },
            onVoiceTypeChanged = { },
            currentVoiceVolume = 3F,
            onVolumeChanged = { },
            onEqChanged = { _, _, _ -> },
            onLedChanged = { },
            onLedBrightnessChanged = { },
            onLedOrientChanged = { },
            onLedClockChanged = { },
            onClose = { },
            onPlayClapping = { },
        )
    }
}

/**
 * Stateless body of the screen. Every shown value arrives as a parameter and every change leaves
 * through a callback, so it can be driven by the view model or by the preview alike. The opt-in
 * covers the pager and PrimaryTabRow APIs used below.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun ConfigVoiceXLUI(
    useRCNotify: Boolean = false,
    useNotify: Boolean = false,
    loadConfig: Boolean = false,
    currentUseShotTracking: Boolean = false,
    currentUseVoiceInfo: Boolean = true,
    currentVoiceGuideType: VoiceXLPreferences.VoiceGuideType = VoiceXLPreferences.VoiceGuideType.Center,
    currentVoiceType: VoiceXLPreferences.VoiceType = VoiceXLPreferences.VoiceType.Male,
    currentCheerSound: VoiceXLPreferences.CheerSound = VoiceXLPreferences.CheerSound.Clapping,
    currentVoiceVolume: Float = 0.5F,
    currentLowEq: Float = 3F,
    currentMidEq: Float = 3F,
    currentHighEq: Float = 3F,
    currentUseLedInfo: Boolean = true,
    currentLedBrightness: Float = 5F,
    currentLedOrient: VoiceXLDevice.Orient = VoiceXLDevice.Orient.BOTTOM_UP,
    currentClockType: VoiceXLDevice.ClockType = VoiceXLDevice.ClockType.H24,
    onShotTrackingChanged: (Boolean) -> Unit = { },
    onVoiceInfoChanged: (Boolean) -> Unit = { },
    onGuideTypeChanged: (VoiceXLPreferences.VoiceGuideType) -> Unit = { },
    onVoiceTypeChanged: (VoiceXLPreferences.VoiceType) -> Unit = { },
    onVolumeChanged: (Float) -> Unit = { },
    onCheerSoundChanged: (VoiceXLPreferences.CheerSound) -> Unit = { },
    onEqChanged: (Int, Int, Int) -> Unit = { _, _, _ -> },
    onLedChanged: (Boolean) -> Unit = { },
    onLedBrightnessChanged: (Float) -> Unit = { },
    onLedOrientChanged: (VoiceXLDevice.Orient) -> Unit = { },
    onLedClockChanged: (VoiceXLDevice.ClockType) -> Unit = { },
    onPlayClapping: () -> Unit = { },
    onPlayCheering: () -> Unit = { },
    onDevicesReload: () -> Unit = { },
    onBack: () -> Unit = { },
    onDeviceDelete: () -> Unit = { },
    onClose: () -> Unit = { },
    onTest: () -> Unit = { },
) {
    // The tab titles come from a string array, and its size also sets the pager's page count. An
    // extra array entry therefore adds both a tab and a page, and that page falls through to the
    // general settings in the when below.
    val voiceInfo = stringArrayResource(R.array.device_menu_speaker_info_full)
    // The page count is given as a lambda, so the pager reads the current array size whenever it
    // needs the count.
    val pagerState = rememberPagerState(pageCount = { voiceInfo.size })
    // Tab clicks need a coroutine because animateScrollToPage suspends. This scope is cancelled
    // when the UI leaves composition.
    val coroutineScope = rememberCoroutineScope()
    ScaffoldDefaultUI(
        true,
        title = {
            Text(
                stringResource(R.string.page_title_config_speaker_full),
                style = MaterialTheme.typography.titleMedium
            )
        },
        onNavigate = onClose,
    ) { paddingValues ->
        Column(
            modifier = Modifier.padding(paddingValues).fillMaxSize()
        ) {
            // The pager state is the single source of the selected tab. Swiping the pager moves
            // the tab indicator, and tapping a tab scrolls the pager; neither side keeps its own
            // selection.
            PrimaryTabRow(
                selectedTabIndex = pagerState.currentPage,
            ) {
                voiceInfo.forEachIndexed { index, title ->
                    Tab(
                        text = {
                            Text(
                                title,
                                style = MaterialTheme.typography.labelLarge
                            )
                        },
                        selected = (index == pagerState.currentPage),
                        selectedContentColor = MaterialTheme.colorScheme.primary,
                        onClick = {
                            coroutineScope.launch {
                                // Only starts the scroll. The selected tab changes afterwards,
                                // through pagerState.currentPage.
                                pagerState.animateScrollToPage(index)
                            }
                        }
                    )
                }
            }

            // With 10 pages composed beyond the visible one on each side, every page of a short
            // tab list stays composed. Each page therefore keeps its scroll position and local
            // slider values while the user looks at another tab.
            VerticalPager(
                state = pagerState,
                beyondViewportPageCount = 10
            ) { index ->
                when (index) {
                    // Page 1 holds the equalizer, the LED settings and the speaker test button.
                    1 -> {
                        SpeakerConfigPage(
                            currentLowEq = currentLowEq,
                            currentMidEq = currentMidEq,
                            currentHighEq = currentHighEq,
                            currentLedInfo = currentUseLedInfo,
                            currentBrightness = currentLedBrightness,
                            currentLedOrient = currentLedOrient,
                            currentClockType = currentClockType,
                            onEqChanged = onEqChanged,
                            onLedChanged = onLedChanged,
                            onBrightnessChanged = onLedBrightnessChanged,
                            onLedOrientChanged = onLedOrientChanged,
                            onClockTypeChanged = onLedClockChanged,
                            onTestClicked = onTest
                        )
                    }

                    // Page 2 holds the remove action, which only raises the delete confirmation in
                    // ConfigVoiceXLScreen.
                    2 -> {
                        RemoteConfigPage(
                            submitEvent = onDeviceDelete
                        )
                    }

                    else -> {
                        // Index 0, and any index not matched above, shows the general voice
                        // settings.
                        CommonConfigPage(
                            currentUseShotTracking = currentUseShotTracking,
                            currentVoiceGuideUse = currentUseVoiceInfo,
                            currentVoiceGuideType = currentVoiceGuideType,
                            currentVoiceType = currentVoiceType,
                            currentCheerSound = currentCheerSound,
                            currentVoiceVolume = currentVoiceVolume,
                            onShotTrackingChanged = onShotTrackingChanged,
                            onVoiceInfoChanged = onVoiceInfoChanged,
                            onGuideTypeChanged = onGuideTypeChanged,
                            onVoiceTypeChanged = onVoiceTypeChanged,
                            onVolumeChanged = onVolumeChanged,
                            onCheerSoundChanged = onCheerSoundChanged,
                            onPlayClapping = onPlayClapping,
                            onPlayCheering = onPlayCheering,
                            onTest = onTest
                        )
                    }
                }
            }
        }
    }
}

/**
 * General voice page: the voice guidance switch, guide type and voice type, the cheer sound choice
 * with a sample, the volume slider and the shot tracking switch. Toggles and choices are sent at
 * once; only the volume waits for the end of a drag.
 */
@Composable
fun CommonConfigPage(
    currentUseShotTracking: Boolean = false,
    currentVoiceGuideUse: Boolean = true,
    currentVoiceGuideType: VoiceXLPreferences.VoiceGuideType = VoiceXLPreferences.VoiceGuideType.Center,
    currentVoiceType: VoiceXLPreferences.VoiceType = VoiceXLPreferences.VoiceType.Male,
    currentCheerSound: VoiceXLPreferences.CheerSound = VoiceXLPreferences.CheerSound.Clapping,
    currentVoiceVolume: Float = 0.5F,
    onShotTrackingChanged: (Boolean) -> Unit = { },
    onVoiceInfoChanged: (Boolean) -> Unit = { },
    onGuideTypeChanged: (VoiceXLPreferences.VoiceGuideType) -> Unit = { },
    onVoiceTypeChanged: (VoiceXLPreferences.VoiceType) -> Unit = { },
    onVolumeChanged: (Float) -> Unit = { },
    onCheerSoundChanged: (VoiceXLPreferences.CheerSound) -> Unit = { },
    onPlayClapping: () -> Unit = { },
    onPlayCheering: () -> Unit = { },
    onTest: () -> Unit = { }
) {
    // The page scrolls on its own, independently of the pager's page scrolling.
    val scrollState = rememberScrollState()
    // Slider position is kept locally and only reported when dragging ends; it starts again from
    // the value passed in when that changes (the saved settings arrive after the page is drawn).
    var volume by remember(currentVoiceVolume) { mutableFloatStateOf(currentVoiceVolume) }
    // verticalScroll comes before padding, so the horizontal padding is applied inside the
    // scrolling content.
    Column(
        modifier = Modifier.fillMaxSize()
            .verticalScroll(scrollState).padding(horizontal = 16.dp)
    ) {
        Spacer(Modifier.height(16.dp))
        Text(stringResource(R.string.config_speaker_common_notify_title), style = MaterialTheme.typography.labelLarge)
        Spacer(Modifier.height(16.dp))
        // The two options are paired with true and false, and the chosen one is passed straight to
        // onVoiceInfoChanged.
        SwitchRow(
            stringResource(R.string.config_speaker_common_info_title),
            stringResource(R.string.capitalized_use),
            true,
            stringResource(R.string.capitalized_not_use),
            false,
            currentVoiceGuideUse
        ) { onVoiceInfoChanged(it) }
        Spacer(Modifier.height(12.dp))
        Text(stringResource(R.string.config_speaker_common_info_etc), style = MaterialTheme.typography.labelLarge, color = Color.Gray)
        // The guide type and voice type rows are composed only while guidance is on. Turning
        // guidance off just hides them; it sends no change for their values.
        if (currentVoiceGuideUse) {
            Spacer(Modifier.height(16.dp))
            // Center and Full are the only guide types offered. The row is marked by
            // currentVoiceGuideType.
            SwitchWideRow(
                stringResource(R.string.config_speaker_common_guide_title),
                stringResource(R.string.config_speaker_common_guide_center),
                VoiceXLPreferences.VoiceGuideType.Center,
                stringResource(R.string.config_speaker_common_guide_full),
                VoiceXLPreferences.VoiceGuideType.Full,
                currentVoiceGuideType,
                true
            ) { onGuideTypeChanged(it) }
            Spacer(Modifier.height(16.dp))
            // Male and Female are the only voice types offered. The row is marked by
            // currentVoiceType.
            SwitchWideRow(
                stringResource(R.string.config_speaker_common_voice_title),
                stringResource(R.string.config_speaker_common_voice_male),
                VoiceXLPreferences.VoiceType.Male,
                stringResource(R.string.config_speaker_common_voice_female),
                VoiceXLPreferences.VoiceType.Female,
                currentVoiceType,
                true
            ) { onVoiceTypeChanged(it) }
            Spacer(Modifier.height(16.dp))
        }
        Spacer(Modifier.height(16.dp))
        HorizontalDivider(thickness = 1.dp, color = Color.DarkGray)
        Spacer(Modifier.height(16.dp))
        Text(stringResource(R.string.config_speaker_common_cheer_title), style = MaterialTheme.typography.bodyLarge)
        Spacer(Modifier.height(8.dp))
        Text(stringResource(R.string.config_speaker_common_cheer_description), style = MaterialTheme.typography.labelLarge, color = Color.Gray)
        Spacer(Modifier.height(12.dp))
        // Two pill buttons of equal width, each weighted 1, in a 40dp row. The one matching
        // currentCheerSound gets the primary colour and the other is gray.
        Row(
            modifier = Modifier.fillMaxWidth().height(40.dp)
        ) {
            // The Int form of RoundedCornerShape is a percentage. At 50 percent of a 40dp height,
            // each end becomes a 20dp half circle.
            Card(
                modifier = Modifier.fillMaxHeight().weight(1F),
                shape = RoundedCornerShape(50),
                colors = CardDefaults.cardColors(
                    containerColor = if (currentCheerSound == VoiceXLPreferences.CheerSound.Clapping) MaterialTheme.colorScheme.primary else Color.Gray,
                    contentColor = Color.White
                )
            ) {
                // The whole card area is clickable. The choice is reported first and the sample
                // played second. Tapping the card that is already selected still sends the choice
                // again and replays the sample.
                Box(
                    modifier = Modifier.fillMaxSize().clickable {
                        onCheerSoundChanged(VoiceXLPreferences.CheerSound.Clapping)
                        onPlayClapping()
                    },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.config_speaker_common_cheer_clapping),
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            }
            Spacer(Modifier.width(24.dp))
            Card(
                modifier = Modifier.fillMaxHeight().weight(1F),
                shape = RoundedCornerShape(50),
                colors = CardDefaults.cardColors(
                    containerColor = if (currentCheerSound == VoiceXLPreferences.CheerSound.Cheering) MaterialTheme.colorScheme.primary else Color.Gray,
                    contentColor = Color.White
                )
            ) {
                // Same as the clapping card, but for Cheering and its own sample.
                Box(
                    modifier = Modifier.fillMaxSize().clickable {
                        onCheerSoundChanged(VoiceXLPreferences.CheerSound.Cheering)
                        onPlayCheering()
                    },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.config_speaker_common_cheer_cheering),
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            }
        }
        Spacer(Modifier.height(16.dp))
        HorizontalDivider(thickness = 1.dp, color = Color.DarkGray)
        Spacer(Modifier.height(16.dp))
        Text(stringResource(R.string.config_speaker_common_volume_title), style = MaterialTheme.typography.bodyLarge)
        Spacer(Modifier.height(8.dp))
        Text(stringResource(R.string.config_speaker_common_volume_description), style = MaterialTheme.typography.labelLarge, color = Color.Gray)
        Spacer(Modifier.height(12.dp))
        // The Box stacks the minus and plus row and the slider at the same top edge. The slider's
        // 8dp top padding puts its track just below the signs.
        Box {
            Row(
                modifier = Modifier.fillMaxWidth()
            ) {
                // The 14dp insets on both sides match the slider's 14dp thumb radius.
                Spacer(Modifier.width(14.dp))
                Text("-", style = MaterialTheme.typography.labelLarge)
                Spacer(Modifier.weight(1F))
                Text("+", style = MaterialTheme.typography.labelLarge)
                Spacer(Modifier.width(14.dp))
            }
            // Continuous slider with no steps, limited to 0.2 to 0.8. If the user drags from 0.5
            // to 0.65, onValueChange updates only the local value many times, and
            // onVolumeChanged(0.65) is sent once when the finger lifts.
            ColorfulSlider(
                value = volume,
                onValueChange = { volume = it },
                modifier = Modifier.padding(0.dp, 8.dp, 0.dp, 0.dp),
                valueRange = 0.2F..0.8F,
                onValueChangeFinished = { onVolumeChanged(volume) },
                trackHeight = 16.dp,
                thumbRadius = 14.dp,
                colors = MaterialSliderDefaults.customColors(
                    SliderBrushColor(MaterialTheme.colorScheme.primary),
                    SliderBrushColor(),
                    SliderBrushColor(Color(0xFFFAC98C)),
                    SliderBrushColor(),
                    SliderBrushColor(Color.White),
                    SliderBrushColor(),
                    SliderBrushColor(Color(0xFFF8B769)),
                    SliderBrushColor(Color(0x66F8B769)),
                    SliderBrushColor(),
                    SliderBrushColor(),
                )
            )
        }
        Spacer(Modifier.height(16.dp))
        HorizontalDivider(thickness = 1.dp, color = Color.DarkGray)
        Spacer(Modifier.height(16.dp))
        // Shot tracking switch. The two options are paired with true and false, and the chosen
        // value goes straight to onShotTrackingChanged.
        SwitchRow(
            stringResource(R.string.config_speaker_common_use_notify_title),
            stringResource(R.string.config_speaker_common_use_notify_info),
            true,
            stringResource(R.string.config_speaker_common_info_all),
            false,
            currentUseShotTracking,
            false
        ) { onShotTrackingChanged(it) }
        Spacer(Modifier.height(6.dp))
        Text(stringResource(R.string.config_speaker_common_use_notify_etc), style = MaterialTheme.typography.labelLarge, color = Color.Gray)
        Spacer(Modifier.height(16.dp))
    }
}

/**
 * Speaker page: three vertical equalizer sliders with a line drawn through their thumbs, an LED
 * switch, and brightness, orientation and clock settings shown only while the LED is on, plus a
 * test button.
 */
@Composable
fun SpeakerConfigPage(
    currentLowEq: Float = 3F,
    currentMidEq: Float = 3F,
    currentHighEq: Float = 3F,
    currentLedInfo: Boolean = true,
    currentBrightness: Float = 5F,
    currentLedOrient: VoiceXLDevice.Orient = VoiceXLDevice.Orient.BOTTOM_UP,
    currentClockType: VoiceXLDevice.ClockType = VoiceXLDevice.ClockType.H24,
    onEqChanged: (Int, Int, Int) -> Unit = { _, _, _ -> },
    onLedChanged: (Boolean) -> Unit = { },
    onBrightnessChanged: (Float) -> Unit = { },
    onLedOrientChanged: (VoiceXLDevice.Orient) -> Unit = { },
    onClockTypeChanged: (VoiceXLDevice.ClockType) -> Unit = { },
    onTestClicked: () -> Unit = { }
) {
    // Measures the height of one sample glyph in the label style. The line drawn behind the
    // sliders uses it to know where each slider starts below its label.
    val textMeasurer = rememberTextMeasurer()
    val textHeight = textMeasurer.measure("음", MaterialTheme.typography.labelLarge).getBoundingBox(0).height
    val scrollState = rememberScrollState()
    // Layouts at COMPACT or larger get 16dp edges and 48dp gaps; smaller ones get 8dp and 32dp.
    // The same choice is repeated in the spacers below and in drawBehind, and the line only meets
    // the thumbs while both agree.
    val currentLayoutType = LocalLayoutType.current
    // Slider positions are kept locally and only reported when dragging ends; each starts again
    // from the value passed in when that changes (the speaker's answer arrives after the page is drawn).
    var lowEq by remember(currentLowEq) { mutableFloatStateOf(currentLowEq) }
    var midEq by remember(currentMidEq) { mutableFloatStateOf(currentMidEq) }
    var highEq by remember(currentHighEq) { mutableFloatStateOf(currentHighEq) }
    var brightness by remember(currentBrightness) { mutableFloatStateOf(currentBrightness) }
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(scrollState).padding(horizontal = 16.dp)
    ) {
        Spacer(Modifier.height(16.dp))
        Text(stringResource(R.string.config_speaker_ex_voice_notify), style = MaterialTheme.typography.bodyLarge)
        Spacer(Modifier.height(16.dp))
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // drawBehind paints under the Row's children, so the line passes behind the slider
            // thumbs. Its coordinates are relative to the Row, so centring the Row in the Box does
            // not affect them.
            Row(
                modifier = Modifier.drawBehind {
                    // Connects the three equalizer thumbs with a line
                    val startX = if (currentLayoutType >= LayoutType.COMPACT) 16.dp.toPx() else 8.dp.toPx()
                    // Must equal the spacer width between the slider columns.
                    val columnGap = if (currentLayoutType >= LayoutType.COMPACT) 48.dp.toPx() else 32.dp.toPx()
                    // The width each rotated slider takes up: its 50dp height becomes its width
                    // after the swap in the layout modifier.
                    val sliderWidth = 50.dp.toPx()
                    // The track starts below the label and the 4dp spacer in each column.
                    val sliderTop = textHeight + 4.dp.toPx()
                    val sliderLength = 200.dp.toPx()
                    val path = Path().apply {
                        listOf(lowEq, midEq, highEq).forEachIndexed { index, value ->
                            val x = startX + sliderWidth / 2 + index * (sliderWidth + columnGap)
                            // Maps the range 1 to 5 onto the 200dp track from bottom to top. A
                            // value of 5 gives sliderTop, 3 gives sliderTop + 100dp, and 1 gives
                            // sliderTop + 200dp, which puts the lowest value at the bottom.
                            val y = sliderTop + sliderLength * (5F - value) / 4F
                            // The first point starts the path and each later point extends it,
                            // giving two segments for the three bands.
                            if (index == 0) moveTo(x, y) else lineTo(x, y)
                        }
                    }
                    drawPath(
                        path = path,
                        color = Color.Red,
                        style = Stroke(
                            width = 2.dp.toPx(),
                            cap = StrokeCap.Round
                        )
                    )
                }
            ) {
                // Leading edge; must match startX in drawBehind.
                Spacer(Modifier.width(if (currentLayoutType >= LayoutType.COMPACT) 16.dp else 8.dp))
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        stringResource(R.string.config_speaker_ex_voice_low),
                        style = MaterialTheme.typography.labelLarge
                    )
                    Spacer(Modifier.height(4.dp))
                    // The layout modifier measures the slider with width and height constraints
                    // swapped, so the 200dp by 50dp size set after it applies along the rotated
                    // axes. steps = 3 over 1 to 5 gives the stops 1, 2, 3, 4 and 5.
                    ColorfulSlider(
                        value = lowEq,
                        onValueChange = { lowEq = it },
                        modifier = Modifier
                            .graphicsLayer {
                                // A 270 degree turn about the top-left corner sends the track's
                                // start, the value 1, to the bottom and its end, the value 5, to
                                // the top. This matches the y formula in drawBehind.
                                rotationZ = 270f
                                transformOrigin = TransformOrigin(0f, 0f)
                            }
                            .layout { measurable, constraints ->
                                val placeable = measurable.measure(
                                    constraints.copy(
                                        minWidth = constraints.minHeight,
                                        maxWidth = constraints.maxHeight,
                                        minHeight = constraints.minWidth,
                                        maxHeight = constraints.maxWidth,
                                    )
                                )
                                // Reports the swapped size, 50dp wide and 200dp tall, so the
                                // Column reserves a vertical slot for the turned slider.
                                layout(placeable.height, placeable.width) {
                                    // The placement offset compensates for the rotation about the
                                    // top-left corner, which turns the track's length upwards: it
                                    // starts one length to the left, so that it turns into the
                                    // space reserved for it.
                                    placeable.place(x = -placeable.width, y = 0)
                                }
                            }
                            .width(200.dp).height(50.dp),
                        valueRange = 1F..5F,
                        steps = 3,
                        onValueChangeFinished = { onEqChanged(lowEq.toInt(), midEq.toInt(), highEq.toInt()) },
                        trackHeight = 16.dp,
                        thumbRadius = 12.dp,
                        colors = MaterialSliderDefaults.customColors(
                            SliderBrushColor(MaterialTheme.colorScheme.primary),
                            SliderBrushColor(),
                            SliderBrushColor(Color(0xFFFAC98C)),
                            SliderBrushColor(),
                            SliderBrushColor(Color.White),
                            SliderBrushColor(),
                            SliderBrushColor(Color(0xFFF8B769)),
                            SliderBrushColor(Color(0x66F8B769)),
                            SliderBrushColor(),
                            SliderBrushColor(),
                        ),
                    )
                }
                // Gap between the low and mid columns. It reads the same layout type as
                // currentLayoutType and must equal columnGap in drawBehind.
                Spacer(Modifier.width(if (LocalLayoutType.current >= LayoutType.COMPACT) 48.dp else 32.dp))
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        stringResource(R.string.config_speaker_ex_voice_mid),
                        style = MaterialTheme.typography.labelLarge
                    )
                    Spacer(Modifier.height(4.dp))
                    // Works like the low band slider. Letting go of any band sends all three bands
                    // as Ints, so the device always receives a full set.
                    ColorfulSlider(
                        value = midEq,
                        onValueChange = { midEq = it },
                        modifier = Modifier
                            .graphicsLayer {
                                rotationZ = 270f
                                transformOrigin = TransformOrigin(0f, 0f)
                            }
                            .layout { measurable, constraints ->
                                val placeable = measurable.measure(
                                    constraints.copy(
                                        minWidth = constraints.minHeight,
                                        maxWidth = constraints.maxHeight,
                                        minHeight = constraints.minWidth,
                                        maxHeight = constraints.maxWidth,
                                    )
                                )
                                layout(placeable.height, placeable.width) {
                                    placeable.place(x = -placeable.width, y = 0)
                                }
                            }
                            .width(200.dp).height(50.dp),
                        valueRange = 1F..5F,
                        steps = 3,
                        onValueChangeFinished = { onEqChanged(lowEq.toInt(), midEq.toInt(), highEq.toInt()) },
                        trackHeight = 16.dp,
                        thumbRadius = 12.dp,
                        colors = MaterialSliderDefaults.customColors(
                            SliderBrushColor(MaterialTheme.colorScheme.primary),
                            SliderBrushColor(),
                            SliderBrushColor(Color(0xFFFAC98C)),
                            SliderBrushColor(),
                            SliderBrushColor(Color.White),
                            SliderBrushColor(),
                            SliderBrushColor(Color(0xFFF8B769)),
                            SliderBrushColor(Color(0x66F8B769)),
                            SliderBrushColor(),
                            SliderBrushColor(),
                        ),
                    )
                }
                // Gap between the mid and high columns, under the same rule as the one above.
                Spacer(Modifier.width(if (LocalLayoutType.current >= LayoutType.COMPACT) 48.dp else 32.dp))
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        stringResource(R.string.config_speaker_ex_voice_high),
                        style = MaterialTheme.typography.labelLarge
                    )
                    Spacer(Modifier.height(4.dp))
                    // Works like the low band slider, with its value held in highEq.
                    ColorfulSlider(
                        value = highEq,
                        onValueChange = { highEq = it },
                        modifier = Modifier
                            .graphicsLayer {
                                rotationZ = 270f
                                transformOrigin = TransformOrigin(0f, 0f)
                            }
                            .layout { measurable, constraints ->
                                val placeable = measurable.measure(
                                    constraints.copy(
                                        minWidth = constraints.minHeight,
                                        maxWidth = constraints.maxHeight,
                                        minHeight = constraints.minWidth,
                                        maxHeight = constraints.maxWidth,
                                    )
                                )
                                layout(placeable.height, placeable.width) {
                                    placeable.place(x = -placeable.width, y = 0)
                                }
                            }
                            .width(200.dp).height(50.dp),
                        valueRange = 1F..5F,
                        steps = 3,
                        onValueChangeFinished = { onEqChanged(lowEq.toInt(), midEq.toInt(), highEq.toInt()) },
                        trackHeight = 16.dp,
                        thumbRadius = 12.dp,
                        colors = MaterialSliderDefaults.customColors(
                            SliderBrushColor(MaterialTheme.colorScheme.primary),
                            SliderBrushColor(),
                            SliderBrushColor(Color(0xFFFAC98C)),
                            SliderBrushColor(),
                            SliderBrushColor(Color.White),
                            SliderBrushColor(),
                            SliderBrushColor(Color(0xFFF8B769)),
                            SliderBrushColor(Color(0x66F8B769)),
                            SliderBrushColor(),
                            SliderBrushColor(),
                        ),
                    )
                }
                // Trailing edge, matching the leading spacer so the Row stays symmetric inside the
                // centring Box.
                Spacer(Modifier.width(if (LocalLayoutType.current >= LayoutType.COMPACT) 16.dp else 8.dp))
            }
        }
        Spacer(Modifier.height(16.dp))
        HorizontalDivider(thickness = 1.dp, color = Color.DarkGray)
        Spacer(Modifier.height(16.dp))
        // The two options are paired with true and false, and the chosen value goes straight to
        // onLedChanged.
        SwitchRow(
            stringResource(R.string.config_speaker_ex_led_info_title),
            stringResource(R.string.capitalized_use),
            true,
            stringResource(R.string.capitalized_not_use),
            false,
            currentLedInfo
        ) { onLedChanged(it) }
        Spacer(Modifier.height(8.dp))
        Text(stringResource(R.string.config_speaker_ex_led_info_etc), style = MaterialTheme.typography.labelLarge, color = Color.Gray)
        // Brightness, orientation and clock are composed only while the LED is on. Hiding them
        // does not send any change for their values.
        if (currentLedInfo) {
            Spacer(Modifier.height(16.dp))
            Text(stringResource(R.string.config_speaker_ex_led_brightness_title), style = MaterialTheme.typography.labelLarge)
            Spacer(Modifier.height(12.dp))
            Box {
                Row(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Spacer(Modifier.width(14.dp))
                    Text("-", style = MaterialTheme.typography.labelLarge)
                    Spacer(Modifier.weight(1F))
                    Text("+", style = MaterialTheme.typography.labelLarge)
                    Spacer(Modifier.width(14.dp))
                }
                // Brightness runs from 1 to 10. steps = 8 adds eight stops between the ends,
                // giving the ten whole values 1 to 10. The value is still reported as a Float.
                ColorfulSlider(
                    value = brightness,
                    onValueChange = { brightness = it },
                    modifier = Modifier.padding(0.dp, 4.dp, 0.dp, 0.dp),
                    valueRange = 1F..10F,
                    steps = 8,
                    onValueChangeFinished = { onBrightnessChanged(brightness) },
                    trackHeight = 16.dp,
                    thumbRadius = 14.dp,
                    colors = MaterialSliderDefaults.customColors(
                        SliderBrushColor(MaterialTheme.colorScheme.primary),
                        SliderBrushColor(),
                        SliderBrushColor(Color(0xFFFAC98C)),
                        SliderBrushColor(),
                        SliderBrushColor(Color.White),
                        SliderBrushColor(),
                        SliderBrushColor(Color(0xFFF8B769)),
                        SliderBrushColor(Color(0x66F8B769)),
                        SliderBrushColor(),
                        SliderBrushColor(),
                    ),
                )
            }
            Spacer(Modifier.height(16.dp))
            // BOTTOM_UP and TOP_DOWN are the only orientations offered. The row is marked by
            // currentLedOrient.
            SwitchWideRow(
                stringResource(R.string.config_speaker_ex_led_orient_title),
                stringResource(R.string.config_speaker_ex_led_orient_bottom_up),
                VoiceXLDevice.Orient.BOTTOM_UP,
                stringResource(R.string.config_speaker_ex_led_orient_top_down),
                VoiceXLDevice.Orient.TOP_DOWN,
                currentLedOrient,
                true
            ) { onLedOrientChanged(it) }
            Spacer(Modifier.height(6.dp))
            Text(stringResource(R.string.config_speaker_ex_led_orient_info), style = MaterialTheme.typography.labelLarge, color = Color.Gray)
            Spacer(Modifier.height(16.dp))
            // H12 and H24 are the only clock formats offered. The row is marked by
            // currentClockType.
            SwitchWideRow(
                stringResource(R.string.config_speaker_ex_led_clock_title),
                stringResource(R.string.config_speaker_ex_led_clock_h12),
                VoiceXLDevice.ClockType.H12,
                stringResource(R.string.config_speaker_ex_led_clock_h24),
                VoiceXLDevice.ClockType.H24,
                currentClockType,
                true
            ) { onClockTypeChanged(it) }
            Spacer(Modifier.height(16.dp))
        }
        Spacer(Modifier.height(16.dp))
        HorizontalDivider(thickness = 1.dp, color = Color.DarkGray)
        Spacer(Modifier.height(16.dp))
        // In ConfigVoiceXLScreen this only raises the test confirmation. The demo voice plays
        // after that dialog is confirmed.
        ButtonRow(
            stringResource(R.string.config_speaker_ex_led_test_title),
            stringResource(R.string.device_menu_speaker_test)
        ) { onTestClicked() }
        Spacer(Modifier.height(8.dp))
        Text(stringResource(R.string.config_speaker_ex_led_test_description), style = MaterialTheme.typography.labelLarge, color = Color.Gray)
        Spacer(Modifier.height(16.dp))
    }
}

/**
 * Single action page. It does not scroll, unlike the other two pages.
 */
@Composable
fun RemoteConfigPage(
    submitEvent: () -> Unit = { },
) {
    Column(
        modifier = Modifier.fillMaxSize()
            .padding(horizontal = 16.dp)
    ) {
        Spacer(Modifier.height(16.dp))
        // The button only calls submitEvent; removing the device happens in the confirmation
        // dialog that the caller shows.
        ButtonRow(
            stringResource(R.string.config_vr_unfollow),
            stringResource(R.string.config_vr_unfollow_button)
        ) { submitEvent() }
        Spacer(Modifier.height(8.dp))
        Text(stringResource(R.string.config_vr_unfollow_etc), style = MaterialTheme.typography.labelLarge, color = Color.Gray)
        Spacer(Modifier.height(16.dp))
    }
}

/**
 * Confirmation dialog with a title only. Confirm calls submit and dismiss calls dismiss. Clearing
 * the flag that shows the dialog is left to the caller.
 */
@Composable
fun DeviceDeleteDialog(
    submit: () -> Unit = { },
    dismiss: () -> Unit = { }
) {
    CustomAlertDialog(
        titleRes = R.string.alert_delete_device,
        onConfirmRequest = submit,
        onDismissRequest = dismiss,
        content = { },
    )
}
