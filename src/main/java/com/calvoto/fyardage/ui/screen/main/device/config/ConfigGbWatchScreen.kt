/*
 * Builds the Compose screens for configuring a connected watch device. ConfigGbWatchScreen reads
 * settings and status flags from a Koin-provided ConfigGbWatchViewModel, replaces null values with
 * defaults, and passes them with callbacks to the stateless ConfigGbWatchUI, which spreads them
 * over three pager tabs: common settings, course lists, and scorecard and firmware. User actions
 * travel back up as lambdas into view-model setters, or into coroutines launched in the screen's
 * scope. Device reset, scorecard download and firmware update each pair a visibility flag with a
 * nullable Boolean result, where null shows a progress dialog, true a success dialog and false a
 * failure dialog. One more flag swaps the whole content for SearchScreen, which sends its query to
 * the view model's course search.
 */
package com.calvoto.fyardage.ui.screen.main.device.config

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialTheme.typography
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer
import app.config.callbacks.GbWatchStateCollector
import app.config.callbacks.ConfigGbWatchActionLambda
import app.config.callbacks.ScorecardUploadCoroutine
import app.config.callbacks.collectWatchSnapshots
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.screen.LocalRootNavController
import com.calvoto.fyardage.ui.screen.LocalRootViewModel
import com.calvoto.fyardage.ui.component.ButtonRow
import com.calvoto.fyardage.ui.component.CircleCheckbox
import com.calvoto.fyardage.ui.component.FailureDialog
import com.calvoto.fyardage.ui.component.ProgressDialog
import com.calvoto.fyardage.ui.component.ScaffoldDefaultUI
import com.calvoto.fyardage.ui.component.SuccessDialog
import com.calvoto.fyardage.ui.component.SwitchRow
import com.calvoto.fyardage.ui.screen.main.courses.GradientProgressIndicator
import com.calvoto.fyardage.ui.theme.orangeColor
import com.calvoto.fyardage.ui.theme.orangeDeepColor
import com.calvoto.fyardage.viewmodel.ConfigGbWatchViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice
import com.valtatix.dorravel.serverlib.CourseDownloadState
import com.valtatix.dorravel.serverlib.model.golfcourse.GolfCourseItem
import kotlin.math.round
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Renders the first tab's settings. Every value arrives as a parameter and every change leaves
 * through a callback, so a row shows a new choice only after the caller passes it back in. The
 * only local state belongs to the backlight: the on/off switch is derived from duration, and the
 * last non-Off duration is remembered so that switching back on restores it. For example, if
 * duration goes Sec10 and then Off, the switch shows off, and turning it on sends Sec10 rather
 * than the Sec5 default.
 */
@Composable
fun CommonConfigPage(
    unit: GbWatchDevice.DistanceUnit = GbWatchDevice.DistanceUnit.Meter,
    slopeEnabled: Boolean = true,
    type: GbWatchDevice.ScoreType = GbWatchDevice.ScoreType.Auto,
    soundEnabled: Boolean = false,
    duration: GbWatchDevice.BacklightDuration = GbWatchDevice.BacklightDuration.Sec5,
    onDistanceUnitChange: (GbWatchDevice.DistanceUnit) -> Unit = {},
    onSlopeChange: (Boolean) -> Unit = {},
    onScoreTypeChange: (GbWatchDevice.ScoreType) -> Unit = {},
    onSoundChange: (Boolean) -> Unit = {},
    onBacklightDurationChange: (GbWatchDevice.BacklightDuration) -> Unit = {},
    onResetDevice: () -> Unit = {},
) {
    // Mirrors duration != Off. It starts false, so on the very first frame the switch shows off
    // until the effect below has run.
    var currentBacklight by remember { mutableStateOf(false) }
    // Last duration chosen while the backlight was on, restored when it is switched on again
    var currentBacklightDuration by remember { mutableStateOf(GbWatchDevice.BacklightDuration.Sec5) }

    // Re-runs each time the incoming duration changes. For Off it only clears the switch and
    // leaves currentBacklightDuration untouched, which is what lets the next switch-on send the
    // earlier choice again.
    LaunchedEffect(duration) {
        currentBacklight = duration != GbWatchDevice.BacklightDuration.Off
        if (currentBacklight) {
            currentBacklightDuration = duration
        }
    }

    // The column scrolls vertically because the stacked rows with their descriptions can be taller
    // than the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        Spacer(Modifier.height(16.dp))
        // The two options carry DistanceUnit.Meter and DistanceUnit.Yard as values. Whatever
        // SwitchRow hands its lambda is forwarded unchanged, and the shown selection comes only
        // from unit.
        SwitchRow(
            stringResource(R.string.text_gb_distance_unit),
            stringResource(R.string.btn_gb_distance_unit_meter),
            GbWatchDevice.DistanceUnit.Meter,
            stringResource(R.string.btn_gb_distance_unit_yard),
            GbWatchDevice.DistanceUnit.Yard,
            unit,
        ) {
            onDistanceUnitChange(it)
        }
        Spacer(Modifier.height(12.dp))
        Text(
            text = stringResource(R.string.desc_gb_distance_unit),
            color = Color.Gray,
            style = typography.labelLarge,
        )
        Spacer(Modifier.height(16.dp))
        HorizontalDivider(color = Color.DarkGray, thickness = 1.dp)
        Spacer(Modifier.height(16.dp))
        // This row uses true and false as option values, so the slope callback receives the
        // Boolean directly.
        SwitchRow(
            stringResource(R.string.label_gb_slope),
            stringResource(R.string.btn_gb_slope_on),
            true,
            stringResource(R.string.btn_gb_slope_off),
            false,
            slopeEnabled,
        ) {
            onSlopeChange(it)
        }
        Spacer(Modifier.height(12.dp))
        Text(
            text = stringResource(R.string.desc_gb_slope),
            color = Color.Gray,
            style = typography.labelLarge,
        )
        Spacer(Modifier.height(16.dp))
        HorizontalDivider(color = Color.DarkGray, thickness = 1.dp)
        Spacer(Modifier.height(16.dp))
        // Manual is the first option and Auto the second, while the parameter default is Auto.
        // Swapping the pairs changes their on-screen order, not the values sent.
        SwitchRow(
            stringResource(R.string.text_gb_score_type),
            stringResource(R.string.btn_gb_score_type_manual),
            GbWatchDevice.ScoreType.Manual,
            stringResource(R.string.btn_gb_score_type_auto),
            GbWatchDevice.ScoreType.Auto,
            type,
        ) {
            onScoreTypeChange(it)
        }
        Spacer(Modifier.height(12.dp))
        Text(
            text = stringResource(R.string.desc_gb_score_type),
            color = Color.Gray,
            style = typography.labelLarge,
        )
        Spacer(Modifier.height(16.dp))
        HorizontalDivider(color = Color.DarkGray, thickness = 1.dp)
        Spacer(Modifier.height(16.dp))
        // Works like the slope row: true and false map straight to soundEnabled.
        SwitchRow(
            stringResource(R.string.label_gb_sound),
            stringResource(R.string.btn_gb_sound_on),
            true,
            stringResource(R.string.btn_gb_sound_off),
            false,
            soundEnabled,
        ) {
            onSoundChange(it)
        }
        Spacer(Modifier.height(12.dp))
        Text(
            text = stringResource(R.string.desc_gb_sound),
            color = Color.Gray,
            style = typography.labelLarge,
        )
        Spacer(Modifier.height(16.dp))
        HorizontalDivider(color = Color.DarkGray, thickness = 1.dp)
        Spacer(Modifier.height(16.dp))

        // The switch reflects currentBacklight, not duration. It never changes local state itself:
        // it only calls the callback, and the effect above updates the local values once the
        // caller passes the new duration back.
        SwitchRow(
            stringResource(R.string.label_gb_backlight),
            stringResource(R.string.btn_gb_backlight_on),
            true,
            stringResource(R.string.btn_gb_backlight_off),
            false,
            currentBacklight,
        ) {
            // Turning the switch on sends the remembered duration and turning it off sends Off.
            // For example, with Sec15 remembered, switching on calls
            // onBacklightDurationChange(Sec15).
            onBacklightDurationChange(
                if (it) currentBacklightDuration else GbWatchDevice.BacklightDuration.Off,
            )
        }
        Spacer(Modifier.height(12.dp))
        Text(
            text = stringResource(R.string.desc_gb_backlight),
            color = Color.Gray,
            style = typography.labelLarge,
        )
        // The three duration choices appear only while the backlight is on. Each is a radio-style
        // selectable row whose selected state compares against currentBacklightDuration, the last
        // non-Off duration received.
        if (currentBacklight) {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // The row's selectable click and the CircleCheckbox both report Sec5, so tapping
                // the label area or the circle has the same effect.
                Row(
                    modifier = Modifier.selectable(
                        selected = (currentBacklightDuration == GbWatchDevice.BacklightDuration.Sec5),
                        role = Role.RadioButton,
                        onClick = {
                            onBacklightDurationChange(GbWatchDevice.BacklightDuration.Sec5)
                        },
                    ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    CircleCheckbox(currentBacklightDuration == GbWatchDevice.BacklightDuration.Sec5) {
                        onBacklightDurationChange(GbWatchDevice.BacklightDuration.Sec5)
                    }
                    Spacer(Modifier.width(8.dp))
                    // The label turns white when this option is selected and gray otherwise, using
                    // the same comparison as the checkbox.
                    Text(
                        text = stringResource(R.string.btn_gb_backlight_5_sec),
                        color = if (currentBacklightDuration == GbWatchDevice.BacklightDuration.Sec5) Color.White else Color.Gray,
                        style = typography.labelLarge,
                    )
                }
                Spacer(Modifier.width(8.dp))
                // Follows the same pattern as the Sec5 option, for Sec10.
                Row(
                    modifier = Modifier.selectable(
                        selected = (currentBacklightDuration == GbWatchDevice.BacklightDuration.Sec10),
                        role = Role.RadioButton,
                        onClick = {
                            onBacklightDurationChange(GbWatchDevice.BacklightDuration.Sec10)
                        },
                    ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    CircleCheckbox(currentBacklightDuration == GbWatchDevice.BacklightDuration.Sec10) {
                        onBacklightDurationChange(GbWatchDevice.BacklightDuration.Sec10)
                    }
                    Spacer(Modifier.width(8.dp))
                    Text(
                        text = stringResource(R.string.btn_gb_backlight_10_sec),
                        color = if (currentBacklightDuration == GbWatchDevice.BacklightDuration.Sec10) Color.White else Color.Gray,
                        style = typography.labelLarge,
                    )
                }
                Spacer(Modifier.width(8.dp))
                // Follows the same pattern as the Sec5 option, for Sec15.
                Row(
                    modifier = Modifier.selectable(
                        selected = (currentBacklightDuration == GbWatchDevice.BacklightDuration.Sec15),
                        role = Role.RadioButton,
                        onClick = {
                            onBacklightDurationChange(GbWatchDevice.BacklightDuration.Sec15)
                        },
                    ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    CircleCheckbox(currentBacklightDuration == GbWatchDevice.BacklightDuration.Sec15) {
                        onBacklightDurationChange(GbWatchDevice.BacklightDuration.Sec15)
                    }
                    Spacer(Modifier.width(8.dp))
                    Text(
                        text = stringResource(R.string.btn_gb_backlight_15_sec),
                        color = if (currentBacklightDuration == GbWatchDevice.BacklightDuration.Sec15) Color.White else Color.Gray,
                        style = typography.labelLarge,
                    )
                }
            }
        }
        Spacer(Modifier.height(16.dp))
        HorizontalDivider(color = Color.DarkGray, thickness = 1.dp)
        Spacer(Modifier.height(16.dp))

        // Only forwards the reset request. The progress and result dialogs for it are drawn by
        // ConfigGbWatchScreen.
        ButtonRow(
            stringResource(R.string.text_gb_reset_device),
            stringResource(R.string.btn_gb_reset_device),
        ) {
            onResetDevice()
        }
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.desc_gb_reset_device),
            color = Color.Gray,
            style = typography.labelLarge,
        )
        Spacer(Modifier.height(16.dp))
    }
}

/**
 * Ties the view model to the UI for the device named by serviceId. It starts collectors in
 * effects, reads every displayed value from the view model on each recomposition, and owns the
 * dialog flags for the three long-running actions.
 */
@Composable
fun ConfigGbWatchScreen(serviceId: String?) {
    val rootViewModel: RootViewModel = LocalRootViewModel.current
    val navController = LocalRootNavController.current
    // koinViewModel ties the instance to the current ViewModelStoreOwner, so it survives
    // recomposition rather than being recreated on each pass.
    val viewModel: ConfigGbWatchViewModel = koinViewModel()

    // This scope is bound to the composition. Reset and scorecard coroutines launched in it are
    // cancelled if the screen leaves composition before they finish.
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    // Visibility of the reset dialog. This flag is also handed to GbWatchStateCollector below.
    val showProgressDialog = remember { mutableStateOf(false) }
    // Reset result: null while running, then true or false. This picks between the progress,
    // success and failure dialogs.
    val showProgressResultDialog = remember { mutableStateOf<Boolean?>(null) }
    // Visibility of the scorecard download dialog.
    val showScorecardDownloadDialog = remember { mutableStateOf(false) }
    // Scorecard download result, read with the same null, true or false meaning as the reset
    // result.
    val showScorecardDownloadResultDialog = remember { mutableStateOf<Boolean?>(null) }
    // Visibility of the firmware dialog. Within this file it is only set to false; it is passed to
    // ConfigGbWatchActionLambda and GbWatchStateCollector.
    val firmwareOtaDialog = remember { mutableStateOf(false) }
    // Firmware update result, read with the same null, true or false meaning as the reset result.
    val firmwareOtaResultDialog = remember { mutableStateOf<Boolean?>(null) }
    // While true, SearchScreen replaces the configuration UI.
    val showSearchScreen = remember { mutableStateOf(false) }

    // hideLoadingLaunch is called on the root view model whenever this screen leaves composition,
    // whether through back, a pop or any other navigation.
    DisposableEffect(Unit) {
        onDispose {
            rootViewModel.hideLoadingLaunch()
        }
    }

    // Runs once for each distinct serviceId. A null id skips initDevice entirely.
    LaunchedEffect(serviceId) {
        serviceId?.let { viewModel.initDevice(it) }
    }

    // Keyed on the object that isConfigLoaded() returns, not on its current value, so it restarts
    // only if that call yields a different object. The collection is cancelled when the screen
    // leaves composition.
    LaunchedEffect(viewModel.isConfigLoaded()) {
        collectWatchSnapshots(viewModel, rootViewModel)
    }

    // Keyed the same way on isConnected(). It gives the collector the nav controller and the reset
    // and firmware dialog flags.
    LaunchedEffect(viewModel.isConnected()) {
        GbWatchStateCollector(viewModel, navController, showProgressDialog, firmwareOtaDialog).collect()
    }

    // Any value stored under "TelraDexSeq" on this entry's saved state pops the back stack. The
    // value itself is ignored.
    navController.currentBackStackEntry?.savedStateHandle?.getLiveData<Any>("TelraDexSeq")
        ?.let { liveData ->
            val lifecycleOwner = LocalLifecycleOwner.current
            // Keyed on both the LiveData and the lifecycle owner, so a new entry or owner
            // re-registers the observer. The observer is removed on dispose so it does not outlast
            // this composition. A new LiveData observer receives the latest value if one is
            // already set, so a value stored before this point pops the stack once the owner is
            // started.
            DisposableEffect(liveData, lifecycleOwner) {
                val observer = Observer<Any> {
                    navController.popBackStack()
                }
                liveData.observe(lifecycleOwner, observer)
                onDispose { liveData.removeObserver(observer) }
            }
        }

    // The dialogs below sit in the else branch, so none of them is drawn while the search screen
    // is showing. The search screen's back action clears the flag to return here.
    if (showSearchScreen.value) {
        // searchCourses may be null; SearchScreen accepts a nullable list and shows an empty list
        // in that case.
        SearchScreen(
            list = viewModel.searchCourses,
            onQueryChanged = {
                viewModel.getSearchCourses(it)
            },
            onItemSelected = { _, _ -> },
        ) {
            showSearchScreen.value = false
        }
    } else {
        val isConnected = viewModel.isConnected().value
        val isConfigLoaded = viewModel.isConfigLoaded().value
        // Null flags count as false, so the scorecard and firmware buttons stay disabled until the
        // view model reports a value.
        val isScorecardExists = viewModel.isScorecardExists().value ?: false
        val isFirmwareUpdateExists = viewModel.isFirmwareUpdateExists().value ?: false

        // These fallbacks match the parameter defaults of ConfigGbWatchUI and CommonConfigPage:
        // Meter, slope on, Auto, sound off, Sec5.
        val distanceUnit = viewModel.getCurrentDistanceUnit().value ?: GbWatchDevice.DistanceUnit.Meter
        val slopeEnabled = viewModel.getCurrentSlopeEnabled().value ?: true
        val scoreType = viewModel.getCurrentScoreType().value ?: GbWatchDevice.ScoreType.Auto
        val soundEnabled = viewModel.getCurrentSoundEnabled().value ?: false
        val backlightDuration = viewModel.getCurrentBacklightDuration().value ?: GbWatchDevice.BacklightDuration.Sec5

        // nearbyCourses and the firmware version string are passed by position after named
        // arguments. This works only because they sit at those positions in ConfigGbWatchUI's
        // parameter list, so reordering its parameters would misplace them.
        ConfigGbWatchUI(
            isConnected,
            isConfigLoaded,
            isScorecardExists,
            isFirmwareUpdateExists,
            distanceUnit,
            slopeEnabled,
            scoreType,
            soundEnabled,
            backlightDuration,
            onDistanceUnitChange = { viewModel.setDistanceUnit(it) },
            onSlopeChange = { viewModel.setSlope(it) },
            onScoreTypeChange = { viewModel.setScoreType(it) },
            onSoundChange = { viewModel.setSound(it) },
            onBacklightDurationChange = { viewModel.setBacklightDuration(it) },
            viewModel.nearbyCourses,
            onClickSearchBar = { showSearchScreen.value = true },
            onDownloadScorecard = {
                coroutineScope.launch {
                    // The result is cleared before the dialog opens, so the progress dialog shows
                    // instead of a success or failure left over from an earlier run.
                    showScorecardDownloadResultDialog.value = null
                    showScorecardDownloadDialog.value = true
                    // The result state is handed to ScorecardUploadCoroutine, which is invoked
                    // with this coroutine's scope. Nothing else in this file sets that result, so
                    // the progress dialog stays until that call's code does.
                    ScorecardUploadCoroutine(viewModel, showScorecardDownloadResultDialog)(this)
                }
            },
            onUpdateFirmware = {
                firmwareOtaResultDialog.value = null
                ConfigGbWatchActionLambda(coroutineScope, firmwareOtaDialog, viewModel, firmwareOtaResultDialog, 1)()
            },
            viewModel.getFirmwareVersion().value?.let { "v$it" } ?: "-",
            onResetDevice = {
                coroutineScope.launch {
                    // The result is cleared before opening, as for the scorecard, so a stale
                    // result from an earlier reset is not shown.
                    showProgressResultDialog.value = null
                    showProgressDialog.value = true
                    // resetDevice() is awaited inside the launched coroutine. A null result and a
                    // non-success result both end as false, because null?.isSuccess == true
                    // evaluates to false.
                    showProgressResultDialog.value = viewModel.resetDevice()?.isSuccess == true
                }
            },
            onDisconnect = {},
            onBack = { navController.popBackStack() },
        )

        // Result null shows progress, true shows success, false shows failure. Dismissing success
        // also pops back from this screen; dismissing failure only closes the dialog, so the user
        // stays here and can try again.
        if (showProgressDialog.value) {
            showProgressResultDialog.value?.let {
                if (it) {
                    SuccessDialog("GB WATCH\n기기 초기화가 완료되었습니다.") {
                        showProgressDialog.value = false
                        navController.popBackStack()
                    }
                } else {
                    FailureDialog(
                        "GB WATCH\n기기 초기화 실패",
                        "기기의 전원 및 상태를 확인 후\n다시 시도하세요.",
                    ) {
                        showProgressDialog.value = false
                    }
                }
            } ?: ProgressDialog("GB WATCH\n기기 초기화 중...")
        }

        // Same three-way choice for the scorecard download. Both outcomes only close the dialog
        // and keep the screen open.
        if (showScorecardDownloadDialog.value) {
            showScorecardDownloadResultDialog.value?.let {
                if (it) {
                    SuccessDialog("스코어카드 다운로드 완료!") {
                        showScorecardDownloadDialog.value = false
                    }
                } else {
                    FailureDialog(
                        "스코어카드 다운로드 실패!",
                        "기기의 전원 및 상태를 확인 후\n다시 시도하세요.",
                    ) {
                        showScorecardDownloadDialog.value = false
                    }
                }
            } ?: ProgressDialog("스코어카드 다운로드 중...")
        }

        // Same three-way choice for the firmware update. The dialog opens only through the code
        // that received firmwareOtaDialog, since this file never sets it to true.
        if (firmwareOtaDialog.value) {
            firmwareOtaResultDialog.value?.let {
                if (it) {
                    SuccessDialog("펌웨어 업데이트 완료!") {
                        firmwareOtaDialog.value = false
                    }
                } else {
                    FailureDialog(
                        "펌웨어 업데이트 실패!",
                        "기기의 전원 및 상태를 확인 후\n다시 시도하세요.",
                    ) {
                        firmwareOtaDialog.value = false
                    }
                }
            } ?: ProgressDialog("펌웨어 업데이트 중...")
        }
    }
}

/**
 * Stateless layout: a tab row above a horizontal pager, both driven by one PagerState whose page
 * count is the length of the tab string array. Page 0 holds the common settings, page 1 the course
 * lists, and every other index the scorecard and firmware page. For example, a four-entry array
 * would show the scorecard page on both tab 2 and tab 3.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ConfigGbWatchUI(
    isConnected: Boolean = false,
    isConfigLoaded: Boolean = false,
    isScorecardExists: Boolean = false,
    isFirmwareUpdateExists: Boolean = false,
    distanceUnit: GbWatchDevice.DistanceUnit = GbWatchDevice.DistanceUnit.Meter,
    slopeEnabled: Boolean = true,
    scoreType: GbWatchDevice.ScoreType = GbWatchDevice.ScoreType.Auto,
    soundEnabled: Boolean = false,
    backlightDuration: GbWatchDevice.BacklightDuration = GbWatchDevice.BacklightDuration.Sec5,
    onDistanceUnitChange: (GbWatchDevice.DistanceUnit) -> Unit = {},
    onSlopeChange: (Boolean) -> Unit = {},
    onScoreTypeChange: (GbWatchDevice.ScoreType) -> Unit = {},
    onSoundChange: (Boolean) -> Unit = {},
    onBacklightDurationChange: (GbWatchDevice.BacklightDuration) -> Unit = {},
    nearbyCourses: List<GolfCourseItem> = listOf(),
    onClickSearchBar: () -> Unit,
    onDownloadScorecard: () -> Unit,
    onUpdateFirmware: () -> Unit,
    firmwareVersion: String = "-",
    onResetDevice: () -> Unit = {},
    onDisconnect: () -> Unit = {},
    onBack: () -> Unit = {},
) {
    val tabItems = stringArrayResource(R.array.gb_watch_config_tabs)
    // pageCount is a lambda read by the pager, so the number of pages follows tabItems.size.
    val pagerState = rememberPagerState(pageCount = { tabItems.size })
    // Used only to animate the pager when a tab is tapped.
    val coroutineScope = rememberCoroutineScope()

    ScaffoldDefaultUI(
        true,
        { Text(text = "GB WATCH") },
        onNavigate = onBack,
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
        ) {
            // The selected tab is read from pagerState.currentPage, so swiping and tapping stay in
            // step without a separate index.
            TabRow(
                selectedTabIndex = pagerState.currentPage,
            ) {
                // A tap animates the pager to that index, and the selected tab follows currentPage
                // as the pager moves.
                tabItems.forEachIndexed { index, title ->
                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = { coroutineScope.launch { pagerState.animateScrollToPage(index) } },
                        text = { Text(title) },
                    )
                }
            }

            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxWidth(),
            ) { page ->
                when (page) {
                    0 -> {
                        CommonConfigPage(
                            unit = distanceUnit,
                            slopeEnabled = slopeEnabled,
                            type = scoreType,
                            soundEnabled = soundEnabled,
                            duration = backlightDuration,
                            onDistanceUnitChange = onDistanceUnitChange,
                            onSlopeChange = onSlopeChange,
                            onScoreTypeChange = onScoreTypeChange,
                            onSoundChange = onSoundChange,
                            onBacklightDurationChange = onBacklightDurationChange,
                            onResetDevice = onResetDevice,
                        )
                    }
                    1 -> CourseListPage(
                        nearbyCourses = nearbyCourses,
                        onClickSearchBar = onClickSearchBar,
                    )
                    else -> ScorecardPage(
                        firmwareVersion = firmwareVersion,
                        isScorecardExists = isScorecardExists,
                        isFirmwareUpdateExists = isFirmwareUpdateExists,
                        onDownloadScorecard = onDownloadScorecard,
                        onUpdateFirmware = onUpdateFirmware,
                    )
                }
            }
        }
    }
}

/**
 * Both the row tap and the action card tap report telraDexSeq, with 0 as the second value.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CourseItem(item: GolfCourseItem, onSelected: (Long, Long) -> Unit = { _, _ -> }) {
    // The item's download state, read from item.state.value, picks which action strip is drawn
    // below the course row.
    val downloadState = item.state.value

    // A tap on the row reports telraDexSeq with 0 as the second value. An item whose telraDexSeq
    // is null does nothing on tap.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(
                Modifier.combinedClickable {
                    item.telraDexSeq?.let { onSelected(it, 0) }
                },
            )
            .padding(16.dp),
    ) {
        Column(
            modifier = Modifier.width(65.dp),
        ) {
            // Distance is treated as kilometres. Values below 1 show as whole metres and the rest
            // show with one decimal in km. For example, 0.4567 becomes round(456.7) = 457, shown
            // as "457m", and 12.34 becomes "12.3km". A null, zero or negative distance hides both
            // the text and its spacer. String.format uses the default locale, so the decimal
            // separator may be a comma.
            item.distance?.takeIf { it > 0 }?.let {
                val distance = if (it < 1) {
                    "${round(it * 1000.0).toInt()}" + "m"
                } else {
                    "%.1fkm".format(it)
                }
                Text(
                    distance,
                    style = typography.labelLarge,
                )
                Spacer(Modifier.height(4.dp))
            }

            // The country badge is drawn only for a non-blank code, at a fixed 42 dp width inside
            // the 65 dp column.
            item.countryCode?.takeIf { it.isNotBlank() }?.let {
                Text(
                    it,
                    modifier = Modifier
                        .width(42.dp)
                        .border(1.dp, MaterialTheme.colorScheme.primary)
                        .padding(2.dp),
                    textAlign = TextAlign.Center,
                    style = typography.bodySmall.copy(
                        color = MaterialTheme.colorScheme.primary,
                    ),
                )
            }
        }

        Column(
            modifier = Modifier.weight(1f),
        ) {
            // The preferred club name is always shown. The English name is added below it in gray
            // only when it differs from the preferred name, so the same text is never shown twice.
            Text(item.preferredClubName, style = typography.bodyLarge)
            Spacer(Modifier.height(3.dp))
            item.telradexNameEng.takeIf { it != item.preferredClubName }?.let {
                Text(
                    it,
                    style = typography.labelLarge.copy(
                        color = Color.Gray,
                    ),
                )
            }
        }
    }

    // Action strip under the course row. Its look and clickability depend on downloadState.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp, 0.dp, 16.dp, 16.dp),
        horizontalArrangement = Arrangement.Center,
    ) {
        // Waiting draws a bare outlined card with no click handler. Downloading draws a gradient
        // progress bar with no click handler. Downloaded, Outdated, None and Failed draw a card
        // whose full-size Box reports telraDexSeq on tap, the same way the row does.
        when (downloadState) {
            CourseDownloadState.Waiting -> {
                Card(
                    modifier = Modifier.fillMaxSize(),
                    shape = RoundedCornerShape(50),
                    colors = CardDefaults.cardColors(
                        containerColor = Color.Black,
                        contentColor = MaterialTheme.colorScheme.primary,
                    ),
                    border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary),
                ) {}
            }

            is CourseDownloadState.Downloading -> {
                // The Downloading state carries its own progress value, which is passed through
                // unchanged after the border, surface colour and orange gradient.
                GradientProgressIndicator(
                    Modifier.fillMaxSize(),
                    BorderStroke(1.dp, MaterialTheme.colorScheme.primary),
                    MaterialTheme.colorScheme.surface,
                    Brush.horizontalGradient(
                        listOf(
                            orangeColor,
                            orangeDeepColor,
                        ),
                    ),
                    downloadState.progress,
                )
            }

            // Downloaded differs from the other clickable states only in its white, thinner 0.5 dp
            // border and white content colour.
            CourseDownloadState.Downloaded -> {
                Card(
                    modifier = Modifier.fillMaxSize(),
                    shape = RoundedCornerShape(50),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.surface,
                        contentColor = Color.White,
                    ),
                    border = BorderStroke(0.5.dp, Color.White),
                ) {
                    Box(Modifier.fillMaxSize().clickable { item.telraDexSeq?.let { onSelected(it, 0) } })
                }
            }

            // Outdated has the same look as None and Failed: surface colour with a
            // primary-coloured 1 dp border.
            CourseDownloadState.Outdated -> {
                Card(
                    modifier = Modifier.fillMaxSize(),
                    shape = RoundedCornerShape(50),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.surface,
                        contentColor = MaterialTheme.colorScheme.primary,
                    ),
                    border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary),
                ) {
                    Box(Modifier.fillMaxSize().clickable { item.telraDexSeq?.let { onSelected(it, 0) } })
                }
            }

            // None and Failed share one branch, so a failed download looks the same as one that
            // never started.
            CourseDownloadState.None, CourseDownloadState.Failed -> {
                Card(
                    modifier = Modifier.fillMaxSize(),
                    shape = RoundedCornerShape(50),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.surface,
                        contentColor = MaterialTheme.colorScheme.primary,
                    ),
                    border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary),
                ) {
                    Box(Modifier.fillMaxSize().clickable { item.telraDexSeq?.let { onSelected(it, 0) } })
                }
            }
        }
    }
    // A divider follows every item, including the last.
    HorizontalDivider(color = Color.Gray, thickness = 1.dp)
}

/**
 * Shows a search bar that only calls onClickSearchBar, then a two-page tabbed pager of course
 * lists. The page count is fixed at 2, independent of the size of the tab array.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CourseListPage(
    nearbyCourses: List<GolfCourseItem>,
    onClickSearchBar: () -> Unit,
) {
    val pagerState = rememberPagerState(pageCount = { 2 })
    val coroutineScope = rememberCoroutineScope()
    val tabItems = stringArrayResource(R.array.gb_watch_course_list_tabs)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp, 16.dp, 16.dp, 0.dp),
    ) {
        Spacer(Modifier.height(16.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(Color.DarkGray)
                .clickable(onClick = onClickSearchBar)
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.text_gb_course_search),
                modifier = Modifier.weight(1f),
            )
            Icon(
                Icons.Outlined.Search,
                tint = MaterialTheme.colorScheme.primary,
                contentDescription = null,
            )
        }
        Spacer(Modifier.height(20.dp))

        TabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier.fillMaxWidth(),
            containerColor = Color.Transparent,
        ) {
            tabItems.forEachIndexed { index, title ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = { coroutineScope.launch { pagerState.animateScrollToPage(index) } },
                    text = { Text(title) },
                )
            }
        }

        // The pager takes the remaining height through weight(1f), which keeps the bottom spacer
        // visible. Each page builds its LazyColumn from nearbyCourses, and CourseItem is given its
        // default onSelected, whose body is empty.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
        ) { page ->
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                items(nearbyCourses) { CourseItem(it) }
            }
        }
        Spacer(Modifier.height(16.dp))
    }
}

/**
 * Each action button is enabled only by its flag, and its content and border colour switch to gray
 * on the same flag. The descriptive texts change between the "exists" and "not exists" strings on
 * the same flags.
 */
@Composable
fun ScorecardPage(
    firmwareVersion: String,
    isScorecardExists: Boolean,
    isFirmwareUpdateExists: Boolean,
    onDownloadScorecard: () -> Unit,
    onUpdateFirmware: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
    ) {
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.text_gb_config_scorecard_title),
            style = typography.bodyLarge,
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = when (isScorecardExists) {
                true -> stringResource(R.string.text_gb_config_scorecard_exist)
                else -> stringResource(R.string.text_gb_config_scorecard_not_exist)
            },
            color = Color.Gray,
            style = typography.labelLarge,
        )
        Spacer(Modifier.height(16.dp))
        OutlinedButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = onDownloadScorecard,
            enabled = isScorecardExists,
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.Black,
                contentColor = if (isScorecardExists) MaterialTheme.colorScheme.primary else Color.Gray,
            ),
            border = BorderStroke(
                1.dp,
                if (isScorecardExists) MaterialTheme.colorScheme.primary else Color.Gray,
            ),
        ) {
            Text(stringResource(R.string.btn_gb_config_scorecard_download))
        }
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.desc_gb_config_scorecard_download),
            color = MaterialTheme.colorScheme.primary,
            style = typography.labelSmall,
        )
        Spacer(Modifier.height(16.dp))
        HorizontalDivider(color = Color.DarkGray, thickness = 1.dp)
        Spacer(Modifier.height(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                text = stringResource(R.string.text_gb_config_firmware_version),
                modifier = Modifier.weight(1f),
                style = typography.bodyLarge,
            )
            // The version string is shown as given. ConfigGbWatchScreen passes "v" plus the
            // version, or "-" when no version is known.
            Text(text = firmwareVersion, style = typography.bodyLarge)
        }
        Spacer(Modifier.height(16.dp))
        Text(
            text = when (isFirmwareUpdateExists) {
                true -> stringResource(R.string.text_gb_config_firmware_update_exist)
                else -> stringResource(R.string.text_gb_config_firmware_update_not_exist)
            },
            color = Color.Gray,
            style = typography.labelLarge,
        )
        Spacer(Modifier.height(16.dp))
        OutlinedButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = onUpdateFirmware,
            enabled = isFirmwareUpdateExists,
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.Black,
                contentColor = if (isFirmwareUpdateExists) MaterialTheme.colorScheme.primary else Color.Gray,
            ),
            border = BorderStroke(
                1.dp,
                if (isFirmwareUpdateExists) MaterialTheme.colorScheme.primary else Color.Gray,
            ),
        ) {
            Text(stringResource(R.string.btn_gb_config_firmware_update))
        }
        Spacer(Modifier.height(16.dp))
    }
}

/**
 * Full-screen course search with its own back handling: both the system back button and the top
 * bar call onPressBackButton. The query text is local and reaches the caller only through the
 * keyboard search action, not on each keystroke.
 */
@Composable
fun SearchScreen(
    list: List<GolfCourseItem>?,
    onQueryChanged: (String) -> Unit = {},
    onItemSelected: (Long, Long) -> Unit = { _, _ -> },
    onPressBackButton: () -> Unit,
) {
    // Keeps the list scroll position across recompositions while the screen stays composed.
    val state = rememberLazyListState()
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current

    // Held with remember, not rememberSaveable, so reopening the search after closing it starts
    // with an empty field.
    var searchText by remember { mutableStateOf("") }

    // While composed, this handler takes the system back press, so back returns to the
    // configuration UI instead of popping the navigation entry.
    BackHandler {
        onPressBackButton()
    }

    ScaffoldDefaultUI(
        true,
        { Text(text = stringResource(R.string.text_gb_course_search)) },
        onNavigate = onPressBackButton,
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
        ) {
            // Single line with a Search IME action. onSearch sends the current text and then
            // clears focus, which hides the keyboard.
            OutlinedTextField(
                value = searchText,
                onValueChange = { searchText = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                singleLine = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(
                    onSearch = {
                        onQueryChanged(searchText)
                        focusManager.clearFocus()
                    },
                ),
            )
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = state,
            ) {
                // A null list is shown as empty. Each row's taps go to onItemSelected as
                // CourseItem reports them.
                items(list.orEmpty()) { CourseItem(it, onItemSelected) }
            }
        }
    }
}
