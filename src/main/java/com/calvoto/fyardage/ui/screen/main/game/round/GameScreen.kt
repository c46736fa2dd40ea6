/*
 * Runs a golf round's hole screens, in GAME or PREVIEW mode. GameScreen loads the course,
 * registers the screen with the game view model, and composes the GameUI only while the root view
 * model is not loading. In GAME mode it adds a tutorial or a five-second start countdown on top.
 * GameUI keeps the pager and the flags for each bottom sheet, and reports page changes, swipes,
 * shot edits and score saves back through nullable callbacks that GameScreen routes to the view
 * models. HoleScreen draws one pager page with its green distances. The sheets edit the view
 * model's shot and score lists in place by index.
 */
package com.calvoto.fyardage.ui.screen.main.game.round

import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.content.Context
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.calvoto.fyardage.support.datastore.RoundHealthInfo
import com.calvoto.fyardage.support.datastore.RoundInfo
import com.calvoto.fyardage.support.datastore.RoundPreferences
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.support.matrix.AppLocation
import com.calvoto.fyardage.ui.common.LocaleDateTime
import com.calvoto.fyardage.ui.component.CustomAlertDialog
import com.calvoto.fyardage.ui.component.GradientTonalSmallButton
import com.calvoto.fyardage.ui.component.ShotMenuDialog
import com.calvoto.fyardage.ui.component.SwitchRow
import app.ui.compose2.MapTypeEffect
import app.ui.compose2.RoundHoleDistanceContent
import com.calvoto.fyardage.ui.screen.LayoutType
import com.calvoto.fyardage.ui.screen.LocalLayoutType
import com.calvoto.fyardage.ui.screen.LocalRootNavController
import com.calvoto.fyardage.ui.screen.LocalRootViewModel
import com.calvoto.fyardage.ui.screen.main.game.LocalGameNavController
import com.calvoto.fyardage.ui.screen.main.game.LocalGameViewModel
import com.calvoto.fyardage.viewmodel.GameViewModel
import com.calvoto.golfbuddydevicemanager.service.device.base.GBDevice
import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo
import com.valtatix.dorravel.serverlib.cache.RoundShotInfo
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import com.valtatix.dorravel.serverlib.model.user.UserInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.compose.material3.TextButton
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.navigation.NavHostController
import com.calvoto.fyardage.ui.theme.orangeColor
import com.calvoto.fyardage.ui.theme.orangeDeepColor
import app.round.ui.CourseLoadCollector
import app.round.ui.CourseNameLabel
import app.round.ui.CurrentHoleGreenViewCollector
import app.round.ui.GradientButtonLabel
import app.round.ui.HoleCourseSeqMapper
import app.round.ui.HoleHeaderContent
import app.round.ui.HoleSelectorItemContent
import app.round.ui.NavigateToDeviceManagerAction
import app.round.ui.NavigateToFinish
import app.round.ui.NavigateToOutCourseResult
import app.round.ui.RoundShotSaver
import app.round.ui.GameViewModelCallback
import app.round.ui.GameViewModelProvider
import app.round.ui.PagerInteractionListener
import app.round.ui.RoundScoreCardPagerContent
import app.round.ui.ScoreCardPagerContent
import app.round.ui.GameScreenShotExceptionCollection
import app.scorecard.manual.CollectPagerPage
import timber.log.Timber
import java.time.Duration
import java.time.Instant

/**
 * ExperimentalComposeUiApi is opted in for pointerInteropFilter, which the GAME overlay below uses
 * to see every motion event.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun GameScreen(
    screenType: HoleScreenType,
) {
    // The root view model supplies the user, both preference sets, the default score and putts,
    // and the isLoading flag that decides whether GameUI is composed.
    val rootViewModel = LocalRootViewModel.current
    // The root controller leaves the screen (popBackStack) and opens device connect. The game
    // controller further down drives the finish and result routes inside the round.
    val navController = LocalRootNavController.current
    // Both locals must be provided by the game navigation host; reading them throws when this
    // screen is composed outside it.
    val gameNavController = LocalGameNavController.current
    // The game view model owns the round's holes, shot and score caches, GPS state and page index
    // that this screen renders and edits.
    val gameViewModel = LocalGameViewModel.current
    // Used to launch changeCourse from the course selector's callback. The callback isn't a
    // suspend context, and this scope is cancelled when GameScreen leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // Read on each composition and passed down: HoleScreen uses its clubs for the map, and the
    // shot sheet uses them for club choice.
    val userInfo = rootViewModel.userInfo.value
    // Plain remember: the course selector closes again after a configuration change, unlike the
    // countdown flag below.
    var showCourseSelector by remember { mutableStateOf(false) }
    // Kept as the MutableState object itself, not just its value, because the same object is
    // handed to CourseLoadCollector. rememberSaveable keeps the countdown flag across recreation.
    val startDelayState = rememberSaveable { mutableStateOf(false) }
    // Delegates to startDelayState, so this screen and the collector read and write the same flag.
    var showStartDelay by startDelayState
    // The finish of the out course, or of the round, waits for the player's confirmation
    var showOutCourseFinishDialog by remember { mutableStateOf(false) }
    // Each finish dialog has its own flag; confirming clears the flag before navigating.
    var showRoundFinishDialog by remember { mutableStateOf(false) }

    // Builds the (course, hole) list sorted by hole and loads the course data for it
    suspend fun loadHoleInfo(normevelInfo: NormevelInfo) {
        // Set before the hole list is built. GameUI is not composed while this is true, and the
        // collector or the null-ccid branch has to clear it again.
        rootViewModel.isLoading.value = true
        // Each entry pairs a hole with the course it belongs to. The pairs keep the order in which
        // the collector receives them.
        val holeList = ArrayList<Pair<NormevelInfo.CourseInfo, NormevelInfo.HoleInfo>>()
        // Course order comes from normevelInfo.courseList, and holes are sorted only within their
        // course. For example, course A with holes [2, 1] followed by course B with [1] gives
        // (A,1), (A,2), (B,1).
        for (courseInfo in normevelInfo.courseList) {
            for (holeInfo in courseInfo.holeList.sortedBy { it.holeNumber }) {
                holeList.add(Pair(courseInfo, holeInfo))
            }
        }
        // Without a ccid, no course data can be requested. The screen shows a toast, clears
        // loading and pops back.
        val ccid = normevelInfo.ccid
        if (ccid != null) {
            // Marks the start of the course data load in the debug log, with a millisecond
            // timestamp.
            Timber.d("%%%% loadGds Start " + System.currentTimeMillis())
            // Each emission loads the holes with their maps (the round's courses in a game) and
            // ends loading; a failed load leaves the screen, and the countdown shows once a round.
            // This collect suspends until the flow completes, which is why the other effects run
            // in LaunchedEffects of their own.
            App.loadGDS(ccid).collect(
                CourseLoadCollector(gameViewModel, ccid, normevelInfo, holeList, screenType, rootViewModel, navController, startDelayState)
            )
        } else {
            // Loading is cleared before popping, so the previous screen isn't left behind the
            // loading state.
            App.showToast(R.string.toast_course_data_not_found)
            rootViewModel.isLoading.value = false
            navController.popBackStack()
        }
    }

    // Keyed on a constant, so onEnterGameScreen runs once when the screen is first composed and
    // onLeaveGameScreen runs once when it is disposed, both with the same screenType.
    DisposableEffect(true) {
        gameViewModel.onEnterGameScreen(screenType)
        onDispose {
            gameViewModel.onLeaveGameScreen(screenType)
            // Clearing loading on disposal means a screen left mid-load doesn't hand a set loading
            // flag to the next screen.
            rootViewModel.isLoading.value = false
        }
    }

    // Keyed on a constant, so the course loads once per composition of the screen. A later change
    // of currentViewNormevelInfo does not reload it here.
    LaunchedEffect(true) {
        // When no normevel info is set, nothing is loaded and loading stays as it was.
        rootViewModel.currentViewNormevelInfo.value?.let { loadHoleInfo(it) }
    }

    // Restarts on every change of roundStatus and also runs once with the starting status. Each
    // run passes the game controller so the view model can navigate within the round.
    LaunchedEffect(gameViewModel.roundStatus.value) {
        gameViewModel.onRoundStatusChanged(screenType, gameNavController)
    }

    // Runs in its own LaunchedEffect so that its collection is cancelled together with the screen
    // and doesn't wait behind the course load.
    LaunchedEffect(true) {
        gameViewModel.collectDeviceConnection()
    }

    // A shot that can't be made is told in a toast
    LaunchedEffect(true) {
        GameScreenShotExceptionCollection(screenType, gameViewModel)()
    }

    LaunchedEffect(true) {
        // Location updates start only in GAME mode; a preview never starts them from here.
        if (screenType == HoleScreenType.GAME) {
            gameViewModel.startLocationUpdates()
        }
    }

    // Back is intercepted only in PREVIEW and only when not loading. In GAME, GameUI's own
    // BackHandler opens the option sheet instead. The inner check repeats the enabled condition.
    BackHandler(enabled = !rootViewModel.isLoading.value && screenType == HoleScreenType.PREVIEW) {
        if (screenType == HoleScreenType.PREVIEW) {
            navController.popBackStack()
        }
    }

    // May be null or empty before the course has loaded; GameUI treats both as zero pages.
    val roundHoleInfos = gameViewModel.roundHoleInfos.value
    val isPreview = screenType == HoleScreenType.PREVIEW

    // GameUI leaves composition while loading, so everything it remembers, including its pager and
    // sheet flags, starts over when loading ends. The pager then begins at gameScreenPageIndex.
    if (!rootViewModel.isLoading.value) {
        // A preview reads unit, slope and map type from the user's preferences, and a game reads
        // them from the round's preferences. Each value falls back to Meter, On and Dual when its
        // source is null. Auto score card and scoring mode always come from round preferences,
        // while the green view and club suggest always come from user preferences. For example, in
        // a preview with no user preferences, the unit is Meter.
        GameUI(
            roundShotCacheList = gameViewModel.shotCacheList,
            roundScoreCacheList = gameViewModel.scoreCacheList,
            isCourseChangeAllowed = gameViewModel.isCourseChangeAllowed.value,
            isAutoScorecardOpened = gameViewModel.isAutoScorecardOpened.value,
            roundPreferences = rootViewModel.onRoundPreferences.value,
            onRoundInfo = rootViewModel.onRoundInfo.value,
            roundHealthInfo = gameViewModel.onRoundHealthInfo.value,
            isPreview = isPreview,
            normevelInfo = rootViewModel.currentViewNormevelInfo.value,
            roundUnit = (if (isPreview) rootViewModel.userPreferences.value?.distanceUnit
                else rootViewModel.onRoundPreferences.value?.unit) ?: UserPreferences.Unit.Meter,
            roundSlope = (if (isPreview) rootViewModel.userPreferences.value?.useSlope
                else rootViewModel.onRoundPreferences.value?.slope) ?: UserPreferences.UseSlope.On,
            roundMapType = (if (isPreview) rootViewModel.userPreferences.value?.mapType
                else rootViewModel.onRoundPreferences.value?.mapType) ?: UserPreferences.MapType.Dual,
            roundAutoScoreCard = rootViewModel.onRoundPreferences.value?.autoScoreCard
                ?: UserPreferences.UseAutoScoreCard.On,
            useIpView = rootViewModel.userPreferences.value?.useIpView ?: UserPreferences.UseIpView.On,
            useClubSuggest = rootViewModel.userPreferences.value?.useClubSuggest
                ?: UserPreferences.UseClubSuggest.On,
            scoringMode = rootViewModel.onRoundPreferences.value?.scoringMode
                ?: UserPreferences.ScoringMode.Simple,
            defaultScore = rootViewModel.defaultScore.value,
            defaultPutt = rootViewModel.defaultPutting.value,
            userInfo = userInfo,
            roundHoleInfos = roundHoleInfos,
            screenType = screenType,
            currentPageIndex = gameViewModel.gameScreenPageIndex.value,
            gpsLocation = gameViewModel.gpsLocation,
            useGps = gameViewModel.useGps,
            deviceConnectionList = gameViewModel.deviceConnectionList,
            onChangeUnit = {
                rootViewModel.changeOnGoingUnit(it)
            },
            onChangeSlope = {
                rootViewModel.changeOnGoingSlope(it)
            },
            onChangeMapType = {
                rootViewModel.changeOnGoingMapType(it)
            },
            onChangeAutoScoreCard = {
                rootViewModel.changeOnGoingAutoScoreCard(it)
            },
            onSelectGpsLocation = GameViewModelCallback(0, gameViewModel),
            onSelectGreen = GameViewModelCallback(1, gameViewModel),
            onClickGps = {
                gameViewModel.toggleGps()
            },
            onClickMagicShot = {
                gameViewModel.magicShot()
            },
            onClickCurrentHole = {
                gameViewModel.moveToCurrentHole(it)
            },
            onUpdateShot = { holeIndex, shotIndex, latitude, longitude, distance ->
                gameViewModel.updateShot(holeIndex, shotIndex, latitude, longitude, distance)
            },
            onPageChanged = {
                PagerInteractionListener(gameViewModel, 0)(it)
            },
            onSwipeHole = {
                PagerInteractionListener(gameViewModel, 1)(it)
            },
            onSelectHole = {
                gameViewModel.selectHole(it)
            },
            onClickDeviceConnect = {
                navController.navigateToDeviceConnect()
            },
            onClose = {
                navController.popBackStack()
            },
            onClickOutCourseFinish = {
                showOutCourseFinishDialog = true
            },
            onClickRoundFinish = {
                showRoundFinishDialog = true
            },
            onCloseScoreSheet = {
                gameViewModel.onCloseAutoScorecard(gameNavController)
            },
            onSaveScore = {
                gameViewModel.saveScore()
            },
            onClickCourseChange = {
                showCourseSelector = true
            },
            onDeleteShot = { holeIndex, shotIndex ->
                gameViewModel.deleteShot(holeIndex, shotIndex)
            },
        )
    }

    // In GAME mode only, a full-size box follows GameUI. Its filter calls onUserInteraction for
    // each motion event it receives and returns false, so it consumes none of them.
    if (screenType == HoleScreenType.GAME) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pointerInteropFilter {
                    gameViewModel.onUserInteraction()
                    false
                }
        ) {
        }
    }

    // Confirming clears the flag first and then opens the out-course finish route on the game
    // controller; dismissing only clears the flag.
    if (showOutCourseFinishDialog) {
        OutCourseFinishDialog(
            onConfirm = {
                showOutCourseFinishDialog = false
                gameNavController.navigateToOutCourseFinishDialog()
            },
            onDismiss = { showOutCourseFinishDialog = false },
        )
    }
    // Same flow as the out-course dialog, but leads to the round finish route.
    if (showRoundFinishDialog) {
        RoundFinishDialog(
            onConfirm = {
                showRoundFinishDialog = false
                gameNavController.navigateToRoundFinishDialog()
            },
            onDismiss = { showRoundFinishDialog = false },
        )
    }

    // The selector reads the course list from the normevelInfo currently shown. Choosing a course
    // closes the selector at once, and the course change runs in the screen's coroutine scope.
    if (showCourseSelector) {
        CourseSelectorSheet(
            normevelInfo = rootViewModel.currentViewNormevelInfo.value,
            onSelectCourse = { course ->
                showCourseSelector = false
                coroutineScope.launch {
                    // Suspends, and gets both view models and the game controller; it is cancelled
                    // if GameScreen leaves composition before it finishes.
                    gameViewModel.changeCourse(rootViewModel, course, gameNavController)
                }
            },
            onDismiss = {
                showCourseSelector = false
            },
        )
    }

    // In GAME mode the tutorial wins until isRoundTutorialShowed turns true. Only after that does
    // the else branch consider the countdown, which never shows in PREVIEW.
    if (screenType == HoleScreenType.GAME && !gameViewModel.isRoundTutorialShowed.value) {
        TutorialLayer(
            onClose = {
                GameViewModelProvider(3, gameViewModel)()
            }
        )
    } else if (showStartDelay && screenType != HoleScreenType.PREVIEW) {
        // Lives only while this branch is composed. Starting at 5, the loop below counts 5, 4, 3,
        // 2, 1, 0, one step a second, so the round starts after about five seconds.
        var countdown by remember { mutableIntStateOf(5) }
        // One full turn every 1000 ms at a constant speed, restarting at 0 each time, spins the
        // fixed arc below.
        val rotation by rememberInfiniteTransition(label = "startDelay").animateFloat(
            initialValue = 0f,
            targetValue = 360f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 1000, easing = LinearEasing),
                repeatMode = RepeatMode.Restart,
            ),
            label = "startDelay",
        )
        // A translucent black layer over everything. A tap sets showStartDelay to false, which
        // removes this branch and cancels the countdown effect before it reaches startRound.
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .clickable { showStartDelay = false },
            color = Color(0x77000000),
        ) {
            // Keyed on Unit, so it runs once per appearance of the countdown. The flag is cleared
            // before startRound is called.
            LaunchedEffect(Unit) {
                while (countdown > 0) {
                    delay(1000)
                    countdown -= 1
                }
                showStartDelay = false
                gameViewModel.startRound()
            }
            // The progress indicator shows a fixed quarter arc; rotating it makes the spinner, and
            // the remaining seconds are drawn in its center.
            Box(contentAlignment = Alignment.Center) {
                CircularProgressIndicator(
                    progress = { 0.25f },
                    modifier = Modifier.rotate(rotation),
                    color = Color.White,
                )
                Text(
                    text = countdown.toString(),
                    color = Color.White,
                    style = MaterialTheme.typography.displayMedium,
                )
            }
        }
    }
}

/**
 * Holds no round data of its own. Everything comes in as values and callbacks, and each nullable
 * callback is called with ?.invoke, so passing null makes that action do nothing.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun GameUI(
    roundShotCacheList: MutableList<RoundShotInfo>,
    roundScoreCacheList: MutableList<RoundScoreInfo>,
    isCourseChangeAllowed: Boolean,
    isAutoScorecardOpened: Boolean?,
    roundPreferences: RoundPreferences?,
    onRoundInfo: RoundInfo?,
    roundHealthInfo: RoundHealthInfo?,
    isPreview: Boolean,
    normevelInfo: NormevelInfo?,
    roundUnit: UserPreferences.Unit,
    roundSlope: UserPreferences.UseSlope,
    roundMapType: UserPreferences.MapType,
    roundAutoScoreCard: UserPreferences.UseAutoScoreCard,
    useIpView: UserPreferences.UseIpView,
    useClubSuggest: UserPreferences.UseClubSuggest,
    scoringMode: UserPreferences.ScoringMode,
    defaultScore: UserPreferences.Score,
    defaultPutt: Int,
    userInfo: UserInfo?,
    roundHoleInfos: List<GameViewModel.RoundHoleInfo>? = emptyList(),
    screenType: HoleScreenType,
    currentPageIndex: Int?,
    gpsLocation: MutableState<AppLocation?>,
    useGps: MutableState<Boolean>,
    deviceConnectionList: List<GBDevice>? = emptyList(),
    onChangeUnit: ((UserPreferences.Unit) -> Unit)? = {},
    onChangeSlope: ((UserPreferences.UseSlope) -> Unit)? = {},
    onChangeMapType: ((UserPreferences.MapType) -> Unit)? = {},
    onChangeAutoScoreCard: ((UserPreferences.UseAutoScoreCard) -> Unit)? = {},
    onSelectGpsLocation: ((Int, AppLocation) -> Unit)? = { _, _ -> },
    onSelectGreen: ((Int, Int) -> Unit)? = { _, _ -> },
    onClickGps: (() -> Unit)? = {},
    onClickMagicShot: (() -> Unit)? = {},
    onClickCurrentHole: ((Int) -> Unit)? = {},
    onUpdateShot: ((Int, Int, Double, Double, Double) -> Unit)? = { _, _, _, _, _ -> },
    onPageChanged: ((Int) -> Unit)? = {},
    onSwipeHole: ((Int) -> Unit)? = {},
    onSelectHole: ((Int) -> Unit)? = {},
    onClickDeviceConnect: (() -> Unit)? = {},
    onClose: (() -> Unit)? = {},
    onClickOutCourseFinish: (() -> Unit)? = {},
    onClickRoundFinish: (() -> Unit)? = {},
    onCloseScoreSheet: (() -> Unit)? = {},
    onSaveScore: (() -> Unit)? = {},
    onClickCourseChange: (() -> Unit)? = {},
    onDeleteShot: ((Int, Int) -> Unit)? = { _, _ -> },
) {
    // Used for the toasts and for looking up the Bluetooth service.
    val context = LocalContext.current

    // Logs the MutableState object, not only its value, on every recomposition.
    Timber.d("####### useGps " + useGps)

    // The lazy delegate is not remembered, so it is rebuilt on each recomposition and evaluated
    // when first read in that pass. It is null when the service is not a BluetoothManager or has
    // no adapter or LE scanner.
    val bluetoothLeScanner: BluetoothLeScanner? by lazy {
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter?.bluetoothLeScanner
    }

    // The page count follows roundHoleInfos (0 when null) on every read. initialPage is used only
    // when the state is first created; later index changes come through the effect keyed on
    // currentPageIndex.
    val pagerState = rememberPagerState(initialPage = currentPageIndex ?: 0) { roundHoleInfos?.size ?: 0 }
    // The same connection goes to the pager and to every HoleScreen, so their scrolls take part in
    // the surrounding view's nested scrolling.
    val nestedScrollConnection = rememberNestedScrollInteropConnection()
    val coroutineScope = rememberCoroutineScope()

    // HandlingState
    var showShotSheet by rememberSaveable { mutableStateOf(false) }
    // All the sheet flags are saveable and survive a configuration change. Only one sheet is meant
    // to be open at a time, because they share the one sheetState below.
    var showCourseMenuSheet by rememberSaveable { mutableStateOf(false) }
    var showHoleSelectSheet by rememberSaveable { mutableStateOf(false) }
    var showScoreSheet by rememberSaveable { mutableStateOf(false) }
    var showOptionSheet by rememberSaveable { mutableStateOf(false) }
    // Shared by the score, shot, hole menu, hole select and option sheets. Each sheet hides it and
    // then checks isVisible before clearing its own flag. skipPartiallyExpanded opens every sheet
    // fully.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The shot chosen in the shot menu; the shot sheet shows only while this is not null.
    var selectedShotInfo by remember { mutableStateOf<RoundShotInfo?>(null) }
    // Derived from the settled page. It drives the last-hole effect and the control buttons.
    var isLastPage by rememberSaveable { mutableStateOf(false) }
    // Toggled by a tap on a hole page; hides and shows the top bar and both bottom control groups
    // together.
    var showControls by rememberSaveable { mutableStateOf(true) }
    // -1 means no shot is being moved. The shot menu sets it to the chosen shot's number, and
    // HoleScreen's onEditShotDone sets it back to -1.
    var editShotIndex by remember { mutableIntStateOf(-1) }
    var showShotMenuDialog by remember { mutableStateOf(false) }
    // (hole index, shot number) from the last long press; stays (-1, -1) until the first one.
    var selectedShot by remember { mutableStateOf(Pair(-1, -1)) }

    // The top bar shows pool and diffPutt. For example, with entries scored 5 and 4 that are
    // edited with par 4 and 3, and a third unedited entry with score 0, pool is 9, pollPutt is 7
    // and the bar shows "9 (+2)".
    val pool = roundScoreCacheList.sumOf { it.score } // Default Sum
    val pollPutt = roundScoreCacheList.filter { it.isEdited() }.sumOf { it.par } // Edited Par Sum
    val diffPutt = pool - pollPutt

    // ---- Handling Keyevent ---- //
    BackHandler(enabled = !isPreview) {
        showOptionSheet = true
    }

    // Only in GAME mode; null means nothing is requested. true opens the score sheet. false closes
    // it only if it is open, and then also reports the close to onCloseScoreSheet.
    LaunchedEffect(isAutoScorecardOpened) {
        if (screenType == HoleScreenType.GAME && isAutoScorecardOpened != null) {
            if (isAutoScorecardOpened) {
                showScoreSheet = true
            } else if (showScoreSheet) {
                showScoreSheet = false
                onCloseScoreSheet?.invoke()
            }
        }
    }

    // snapshotFlow emits the starting page and then each distinct currentPage. currentPage can
    // change while a drag is still moving, before the page settles.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect {
            onPageChanged?.invoke(it)
        }
    }

    // A hole the player swiped to (not one the pager was moved to) becomes the hole played
    var swiped by remember { mutableStateOf(false) }
    // Any drag start marks the next settled page as swiped; scrollToPage and animateScrollToPage
    // start no drag.
    LaunchedEffect(pagerState) {
        pagerState.interactionSource.interactions.collect { if (it is DragInteraction.Start) swiped = true }
    }

    // Green view (the round's setting) on the hole shown
    val useGreenView by rememberUpdatedState(useIpView == UserPreferences.UseIpView.On)
    // Restarted when the page or the hole list changes. rememberUpdatedState lets the same flow
    // see each new green-view setting without a restart.
    LaunchedEffect(pagerState.currentPage, roundHoleInfos) {
        snapshotFlow { useGreenView }.collect(CurrentHoleGreenViewCollector(roundHoleInfos.orEmpty(), pagerState))
    }

    // On each settled page, isLastPage is recomputed; with no holes, lastIndex is -1 and no page
    // matches. onSwipeHole is called only when a drag led to this page and the screen is not a
    // preview, and swiped is reset on every settle.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.settledPage }.collect { page ->
            isLastPage = page == (roundHoleInfos?.lastIndex ?: -1)
            if (swiped && !isPreview) onSwipeHole?.invoke(page)
            swiped = false
        }
    }

    // When isLastPage turns true while currentPage differs from the last index, the pager animates
    // to the last hole.
    LaunchedEffect(isLastPage) {
        val lastIndex = roundHoleInfos?.lastIndex ?: -1
        if (isLastPage && lastIndex >= 0 && pagerState.currentPage != lastIndex) {
            pagerState.animateScrollToPage(lastIndex)
        }
    }

    // ---- View Define ---- //

    Box(modifier = Modifier.fillMaxSize()) {
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            // beyondViewportPageCount keeps one neighbour page composed on each side. Keys must be
            // unique across pages: two hole infos with the same hashCode would collide, and only a
            // missing entry falls back to its index.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black)
                    .nestedScroll(nestedScrollConnection),
                beyondViewportPageCount = 1,
                pageSpacing = 16.dp,
                flingBehavior = PagerDefaults.flingBehavior(state = pagerState),
                key = { index -> roundHoleInfos?.getOrNull(index)?.hashCode() ?: index },
            ) { page ->
                HoleScreen(
                    roundHoleInfo = roundHoleInfos?.getOrNull(page),
                    roundHoleIndex = page,
                    roundUnit = roundUnit,
                    roundMapType = roundMapType,
                    roundSlope = roundSlope,
                    useClubSuggest = useClubSuggest,
                    isPreview = isPreview,
                    useGps = useGps.value,
                    useIpView = useIpView,
                    gpsLocation = gpsLocation.value,
                    userInfo = userInfo,
                    roundShotCacheList = roundShotCacheList,
                    nestedScrollConnection = nestedScrollConnection,
                    editShotIndex = editShotIndex,
                    onSelectGpsLocation = { location ->
                        onSelectGpsLocation?.invoke(page, location)
                    },
                    onUpdateShot = onUpdateShot,
                    onLongClickShot = { holeIndex, shotIndex ->
                        selectedShot = Pair(holeIndex, shotIndex)
                        showShotMenuDialog = true
                    },
                    onEditShotDone = {
                        editShotIndex = -1
                    },
                    onDeleteShot = onDeleteShot,
                    onClickMagicShot = onClickMagicShot,
                    onTap = {
                        showControls = !showControls
                    },
                    onShowToast = {
                        Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
                    },
                )
            }
            // Close Button
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(16.dp)
            ) {
                // The close button exists only in PREVIEW; a null onClose makes it do nothing.
                if (screenType == HoleScreenType.PREVIEW) {
                    IconButton(
                        onClick = onClose ?: {}
                    ) {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = null,
                            tint = Color.White,
                        )
                    }
                }
            }
            // Controls for GAME mode only: device and option buttons at the bottom left, and GPS
            // and current hole buttons at the bottom right, all shown or hidden by showControls.
            if (screenType == HoleScreenType.GAME) {
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(start = 16.dp, top = 0.dp, end = 0.dp, bottom = 24.dp),
                ) {
                    // With default offsets, this group slides in from the left edge and fades in,
                    // and leaves the same way.
                    AnimatedVisibility(
                        visible = showControls,
                        enter = slideInHorizontally() + fadeIn(),
                        exit = slideOutHorizontally() + fadeOut(),
                    ) {
                        DeviceConnectionStatus(
                            deviceList = deviceConnectionList.orEmpty(),
                            bluetoothLeScanner = bluetoothLeScanner,
                            onClickDevice = {
                                onClickDeviceConnect?.invoke()
                            },
                            onClickOption = {
                                showOptionSheet = true
                            },
                        )
                    }
                }
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(start = 0.dp, top = 0.dp, end = 16.dp, bottom = 24.dp),
                ) {
                    // An offset of the full width slides this group in from the right edge and
                    // back out to it.
                    AnimatedVisibility(
                        visible = showControls,
                        enter = slideInHorizontally(initialOffsetX = { it }) + fadeIn(),
                        exit = slideOutHorizontally(targetOffsetX = { it }) + fadeOut(),
                    ) {
                        // The current-hole button passes the page currently shown, not the settled
                        // one, so a press during a swipe sends the page under the pointer.
                        GameControlButtons(
                            useGps = useGps.value,
                            isLastPage = isLastPage,
                            isPreview = isPreview,
                            onClickGps = {
                                onClickGps?.invoke()
                            },
                            onClickCurrentHole = {
                                onClickCurrentHole?.invoke(pagerState.currentPage)
                            },
                        )
                    }
                }
            }
        }
        // With the default offset, the top bar slides down from above as it fades in.
        AnimatedVisibility(
            visible = showControls,
            enter = slideInVertically() + fadeIn(),
            exit = slideOutVertically() + fadeOut(),
        ) {
            // Gets the score totals computed above and opens one of three sheets depending on
            // where it is tapped.
            GameTopBar(
                modifier = Modifier.align(Alignment.TopCenter),
                screenType = screenType,
                roundHoleInfos = roundHoleInfos.orEmpty(),
                pagerState = pagerState,
                totalScore = pool,
                scoreDiff = diffPutt,
                onClickHoleMenu = {
                    showCourseMenuSheet = true
                },
                onClickScore = {
                    showScoreSheet = true
                },
                onClickHoleSelect = {
                    showHoleSelectSheet = true
                },
            )
        }
    } // end : Box

    // Runs at start and on every new currentPageIndex, jumping without animation. A null or
    // out-of-range index is ignored, so a page index set before the holes arrive is applied only
    // if it changes again.
    LaunchedEffect(currentPageIndex) {
        if (currentPageIndex != null && currentPageIndex in roundHoleInfos.orEmpty().indices) {
            pagerState.scrollToPage(currentPageIndex)
        }
    }

    // ---- After Define ---- //

    if (showScoreSheet && onRoundInfo != null) {
        // Dismissing first animates the shared sheet state closed. The flag is cleared and the
        // close reported only if the sheet really ended hidden, because invokeOnCompletion also
        // runs when the hide is cancelled.
        ModalBottomSheet(
            onDismissRequest = {
                coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                    if (!sheetState.isVisible) {
                        showScoreSheet = false
                        onCloseScoreSheet?.invoke()
                    }
                }
            },
            modifier = Modifier.widthIn(max = 400.dp),
            sheetState = sheetState,
            containerColor = MaterialTheme.colorScheme.surface,
            dragHandle = null,
        ) {
            // Opens on the hole the pager shows, and saving closes it the same way the dismissal
            // does.
            ScoreSheet(
                roundInfo = onRoundInfo,
                roundScoreCacheList = roundScoreCacheList,
                scoringMode = scoringMode,
                defaultScore = defaultScore,
                defaultPutt = defaultPutt,
                currentHoleIndex = pagerState.currentPage,
                onSaveScore = {
                    onSaveScore?.invoke()
                },
                onShowToast = {
                    Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
                },
                onClose = {
                    coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                        if (!sheetState.isVisible) {
                            showScoreSheet = false
                            onCloseScoreSheet?.invoke()
                        }
                    }
                },
            )
        }
    }

    // Needs both the flag and a selected shot. If selectedShotInfo is null, nothing is drawn even
    // though showShotSheet stays true.
    if (showShotSheet && onRoundInfo != null) {
        selectedShotInfo?.let { shotInfo ->
            ModalBottomSheet(
                onDismissRequest = {
                    coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                        if (!sheetState.isVisible) {
                            showShotSheet = false
                        }
                    }
                },
                modifier = Modifier.widthIn(max = 400.dp),
                sheetState = sheetState,
                containerColor = MaterialTheme.colorScheme.surface,
                dragHandle = null,
            ) {
                // onSave finds the shot by equality in the live list. When it isn't found, nothing
                // is written or saved, but the saved toast still shows and the sheet still closes.
                ShotInfoSheet(
                    shotInfo = shotInfo,
                    userInfo = userInfo,
                    onSave = { updatedShot ->
                        val index = roundShotCacheList.indexOf(shotInfo)
                        if (index >= 0) {
                            // This writes into the list passed in from the view model, so the
                            // change lands in its cache directly; the round's shot store keeps it.
                            roundShotCacheList[index] = updatedShot
                            // The cast holds only when the list passed in is a SnapshotStateList;
                            // any other MutableList makes it throw ClassCastException. The save
                            // runs in GameUI's scope.
                            coroutineScope.launch { RoundShotSaver(context, roundShotCacheList as SnapshotStateList<RoundShotInfo>, updatedShot)() }
                        }
                        Toast.makeText(context, R.string.shot_saved, Toast.LENGTH_SHORT).show()
                        coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                            if (!sheetState.isVisible) {
                                showShotSheet = false
                            }
                        }
                    },
                )
            }
        }
    }

    // The hole menu needs round info. Picking a hole starts the hide and calls onSelectHole right
    // away, without waiting for the sheet to close.
    if (showCourseMenuSheet && onRoundInfo != null) {
        ModalBottomSheet(
            onDismissRequest = {
                coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                    if (!sheetState.isVisible) {
                        showCourseMenuSheet = false
                    }
                }
            },
            modifier = Modifier.widthIn(max = 400.dp),
            sheetState = sheetState,
            containerColor = MaterialTheme.colorScheme.surface,
            dragHandle = null,
        ) {
            // Course change is offered only while isCourseChangeAllowed; picking it hides this
            // sheet and lets GameScreen open the course selector.
            HoleMenuSheet(
                roundInfo = onRoundInfo,
                isCourseChangeAllowed = isCourseChangeAllowed,
                currentHoleIndex = pagerState.currentPage,
                onSelectHole = { holeIndex ->
                    coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                        if (!sheetState.isVisible) {
                            showCourseMenuSheet = false
                        }
                    }
                    onSelectHole?.invoke(holeIndex)
                },
                onClickCourseChange = {
                    coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                        if (!sheetState.isVisible) {
                            showCourseMenuSheet = false
                        }
                    }
                    onClickCourseChange?.invoke()
                },
            )
        }
    }

    // Unlike the other sheets, this one has no round-info check, so it works in a preview too.
    if (showHoleSelectSheet) {
        ModalBottomSheet(
            onDismissRequest = {
                coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                    if (!sheetState.isVisible) {
                        showHoleSelectSheet = false
                    }
                }
            },
            modifier = Modifier.widthIn(max = 400.dp),
            sheetState = sheetState,
            containerColor = MaterialTheme.colorScheme.surface,
            dragHandle = null,
        ) {
            // The pager jumps first and the sheet hides afterwards in the same coroutine. The jump
            // starts no drag, so onSwipeHole is not called, while onPageChanged still sees the new
            // page.
            HoleSelectSheet(
                normevelInfo = normevelInfo,
                roundHoleInfos = roundHoleInfos.orEmpty(),
                currentHoleIndex = pagerState.currentPage,
                onSelectHole = { index ->
                    coroutineScope.launch {
                        pagerState.scrollToPage(index)
                        sheetState.hide()
                    }.invokeOnCompletion {
                        if (!sheetState.isVisible) {
                            showHoleSelectSheet = false
                        }
                    }
                },
            )
        }
    }

    // The option sheet's close button clears the flag directly, with no hide animation; only a
    // dismissal animates.
    if (showOptionSheet && onRoundInfo != null) {
        ModalBottomSheet(
            onDismissRequest = {
                coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                    if (!sheetState.isVisible) {
                        showOptionSheet = false
                    }
                }
            },
            modifier = Modifier.widthIn(max = 400.dp),
            sheetState = sheetState,
            containerColor = MaterialTheme.colorScheme.surface,
            dragHandle = null,
        ) {
            OptionSheet(
                onRoundInfo = onRoundInfo,
                roundHealthInfo = roundHealthInfo,
                roundUnit = roundUnit,
                roundSlope = roundSlope,
                roundMapType = roundMapType,
                roundAutoScoreCard = roundAutoScoreCard,
                onChangeUnit = onChangeUnit,
                onChangeSlope = onChangeSlope,
                onChangeMapType = onChangeMapType,
                onChangeAutoScoreCard = onChangeAutoScoreCard,
                onClickOutCourseFinish = onClickOutCourseFinish,
                onClickRoundFinish = onClickRoundFinish,
                onClose = {
                    showOptionSheet = false
                },
            )
        }
    }

    // ShotMenuDialog gets four callbacks by position: view (opens the shot sheet), move, delete
    // and dismiss. Each of them clears the dialog flag.
    if (showShotMenuDialog && onRoundInfo != null) {
        // Logs the selected (hole index, shot number) pair each time the dialog is composed.
        Timber.d("selectedShotInfo " + selectedShot)
        ShotMenuDialog(
            selectedShot.first,
            selectedShot.second,
            { holeIndex: Int, shotIndex: Int ->
                selectedShotInfo = roundShotCacheList.firstOrNull {
                    // Matches holeShotOrderNo directly to shotIndex, so the dialog's second value
                    // is the shot's number on the hole. No match leaves selectedShotInfo null and
                    // the sheet empty.
                    it.roundHoleIdx == holeIndex && it.holeShotOrderNo == shotIndex
                }
                showShotMenuDialog = false
                showShotSheet = true
            },
            { _: Int, shotIndex: Int ->
                editShotIndex = shotIndex
                // The move callback ignores the hole index. HoleScreen pages compare editShotIndex
                // against their own shots.
                showShotMenuDialog = false
            },
            { holeIndex: Int, shotIndex: Int ->
                // The shot's number on its hole is one more than its index among the hole's shots.
                onDeleteShot?.invoke(holeIndex, shotIndex - 1)
                // The toast is shown right after the delete callback, whatever that callback does.
                Toast.makeText(context, R.string.shot_deleted, Toast.LENGTH_SHORT).show()
                showShotMenuDialog = false
            },
            {
                // Plain dismissal; no shot state changes.
                showShotMenuDialog = false
            },
        )
    }
}

/**
 * Shows the round's club and start time, the elapsed time and walked distance, the four round
 * settings, and the finish button. Changes are reported through the callbacks.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun OptionSheet(
    onRoundInfo: RoundInfo,
    roundHealthInfo: RoundHealthInfo?,
    roundUnit: UserPreferences.Unit,
    roundSlope: UserPreferences.UseSlope,
    roundMapType: UserPreferences.MapType,
    roundAutoScoreCard: UserPreferences.UseAutoScoreCard,
    onChangeUnit: ((UserPreferences.Unit) -> Unit)? = {},
    onChangeSlope: ((UserPreferences.UseSlope) -> Unit)? = {},
    onChangeMapType: ((UserPreferences.MapType) -> Unit)? = {},
    onChangeAutoScoreCard: ((UserPreferences.UseAutoScoreCard) -> Unit)? = {},
    onClickOutCourseFinish: (() -> Unit)? = {},
    onClickRoundFinish: (() -> Unit)? = {},
    onClose: (() -> Unit)? = {},
) {
    // A shared formatter for the round's start date and time.
    val fullDate12HTimeFormat = LocaleDateTime.fullDate12HTimeFormat
    // Elapsed round time in minutes
    val roundMinutes = Duration.between(onRoundInfo.getInstantOfRoundDate(), Instant.now()).toMinutes()

    // Local copies let a switch flip at once. Without keys, later changes of the parameters don't
    // reset them while the sheet stays composed.
    var unit by remember { mutableStateOf(roundUnit) }
    var slope by remember { mutableStateOf(roundSlope) }
    var map by remember { mutableStateOf(roundMapType) }
    var autoScoreCard by remember { mutableStateOf(roundAutoScoreCard) }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 20.dp,
                top = 12.dp,
                end = 0.dp,
                bottom = 12.dp,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = onRoundInfo.preferredClubName,
                color = Color.White,
                style = MaterialTheme.typography.bodyMedium,
            )
            Text(
                text = fullDate12HTimeFormat.format(onRoundInfo.getLocalDateTimeOfRoundDate()),
                color = Color.White,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        IconButton(onClick = onClose ?: {}) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = null,
                tint = Color.White,
            )
        }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFF242424)),
        verticalArrangement = Arrangement.Center,
    ) {
        Spacer(modifier = Modifier.height(16.dp))

        HorizontalDivider(thickness = 1.dp, color = Color.Gray)

        Spacer(modifier = Modifier.height(8.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 0.dp)
        ) {
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(id = R.string.round_time),
                    style = MaterialTheme.typography.bodyMedium.copy(color = Color.Gray),
                )
                Spacer(modifier = Modifier.width(16.dp))
                // Minutes are split into hours and minutes; for example, 135 minutes shows as
                // "02:15".
                Text(
                    text = "%02d:%02d".format(roundMinutes / 60, roundMinutes % 60),
                    style = MaterialTheme.typography.bodyLarge.copy(
                        color = MaterialTheme.colorScheme.primary,
                        fontWeight = FontWeight.Bold,
                    ),
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(id = R.string.round_distance),
                    style = MaterialTheme.typography.bodyMedium.copy(color = Color.Gray),
                )
                Spacer(modifier = Modifier.width(16.dp))
                // totalDistance is divided by 1000 and shown with one decimal, for example 5432
                // gives "5.4km"; with no health info it shows 0.0. String.format uses the default
                // locale, so the decimal separator follows it.
                Text(
                    text = "%.1fkm".format(if (roundHealthInfo != null) roundHealthInfo.totalDistance / 1000.0 else 0.0),
                    style = MaterialTheme.typography.bodyLarge.copy(
                        color = MaterialTheme.colorScheme.primary,
                        fontWeight = FontWeight.Bold,
                    ),
                )
            }
        }

        Spacer(modifier = Modifier.height(8.dp))

        HorizontalDivider(thickness = 1.dp, color = Color.Gray)

        Spacer(modifier = Modifier.height(8.dp))

        Column(modifier = Modifier.padding(16.dp)) {
            Row {
                Image(
                    painter = painterResource(id = R.drawable.ic_round_option),
                    contentDescription = null,
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = stringResource(id = R.string.setting),
                    color = Color.White,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            // FlowRow counts the Spacers as items. The six children (Column, Spacer, Column,
            // Column, Spacer, Column) make two rows of three at normal sizes. At MICRO size or
            // smaller, each child, including each Spacer, gets its own row.
            val maxItemsInEachRow = if (LocalLayoutType.current <= LayoutType.MICRO) 1 else 3
            FlowRow(
                horizontalArrangement = Arrangement.SpaceBetween,
                maxItemsInEachRow = maxItemsInEachRow,
            ) {
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 16.dp),
                    verticalArrangement = Arrangement.Center,
                ) {
                    // The labels and values are given in pairs (first option, then second) before
                    // the current value. Choosing an option updates the local copy and then
                    // reports it.
                    SwitchRow(
                        stringResource(id = R.string.game_option_unit),
                        stringResource(id = UserPreferences.Unit.Meter.labelId),
                        UserPreferences.Unit.Meter,
                        stringResource(id = UserPreferences.Unit.Yard.labelId),
                        UserPreferences.Unit.Yard,
                        unit,
                        true,
                        true,
                    ) {
                        unit = it
                        onChangeUnit?.invoke(it)
                    }
                }
                Spacer(modifier = Modifier.width(24.dp))
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 16.dp),
                    verticalArrangement = Arrangement.Center,
                ) {
                    SwitchRow(
                        stringResource(id = R.string.game_option_slope),
                        stringResource(id = UserPreferences.UseSlope.On.labelId),
                        UserPreferences.UseSlope.On,
                        stringResource(id = UserPreferences.UseSlope.Off.labelId),
                        UserPreferences.UseSlope.Off,
                        slope,
                        true,
                        true,
                    ) {
                        slope = it
                        onChangeSlope?.invoke(it)
                    }
                }
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 16.dp),
                    verticalArrangement = Arrangement.Center,
                ) {
                    SwitchRow(
                        stringResource(id = R.string.game_option_map),
                        stringResource(id = UserPreferences.MapType.Dual.labelId),
                        UserPreferences.MapType.Dual,
                        stringResource(id = UserPreferences.MapType.Satellite.labelId),
                        UserPreferences.MapType.Satellite,
                        map,
                        true,
                        true,
                    ) {
                        map = it
                        onChangeMapType?.invoke(it)
                    }
                }
                Spacer(modifier = Modifier.width(24.dp))
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 16.dp),
                    verticalArrangement = Arrangement.Center,
                ) {
                    SwitchRow(
                        stringResource(id = R.string.game_option_auto_scorecard),
                        stringResource(id = UserPreferences.UseAutoScoreCard.On.labelId),
                        UserPreferences.UseAutoScoreCard.On,
                        stringResource(id = UserPreferences.UseAutoScoreCard.Off.labelId),
                        UserPreferences.UseAutoScoreCard.Off,
                        autoScoreCard,
                        true,
                        true,
                    ) {
                        autoScoreCard = it
                        onChangeAutoScoreCard?.invoke(it)
                    }
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The finish button gets a gradient with the same dark gray at both ends, so it is
                // drawn in one color.
                GradientTonalSmallButton(
                    onClick = {
                        // Before an in course is chosen, finishing ends the out course.
                        if (onRoundInfo.inCourseSeq == null) {
                            onClickOutCourseFinish?.invoke()
                        } else {
                            onClickRoundFinish?.invoke()
                        }
                    },
                    brush = Brush.horizontalGradient(listOf(Color.DarkGray, Color.DarkGray)),
                ) {
                    Text(text = stringResource(id = R.string.game_option_finish_round))
                }
            }
        }

        Spacer(modifier = Modifier.height(32.dp))
    }
}

/**
 * Lists the courses of normevelInfo, one button each; with a null normevelInfo only the title
 * shows.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
private fun CourseSelectorSheet(
    normevelInfo: NormevelInfo?,
    onSelectCourse: (NormevelInfo.CourseInfo) -> Unit,
    onDismiss: () -> Unit,
) {
    val courseList = normevelInfo?.courseList
    val coroutineScope = rememberCoroutineScope()
    // This sheet has its own state, and skipPartiallyExpanded is false, so it may open
    // half-expanded, unlike GameUI's sheets.
    val openState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    ModalBottomSheet(
        onDismissRequest = {
            coroutineScope.launch { openState.hide() }.invokeOnCompletion {
                // onDismiss runs only once the sheet has really ended hidden.
                if (!openState.isVisible) {
                    onDismiss()
                }
            }
        },
        sheetState = openState,
        containerColor = Color.Black,
        dragHandle = null,
    ) {
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            Text(
                text = stringResource(id = R.string.game_preview_select_course_in_out),
                style = TextStyle(
                    fontSize = 14.sp,
                    color = Color.Gray,
                    fontWeight = FontWeight.W400,
                )
            )

            FlowRow(modifier = Modifier.padding(top = 12.dp, bottom = 24.dp)) {
                courseList?.forEach { option ->
                    GradientTonalSmallButton(
                        modifier = Modifier.padding(bottom = 8.dp, end = 8.dp),
                        onClick = {
                            coroutineScope.launch { openState.hide() }.invokeOnCompletion {
                                if (!openState.isVisible) {
                                    // The course is reported before onDismiss. GameScreen's
                                    // onSelectCourse already clears showCourseSelector, so
                                    // onDismiss clears it again.
                                    onSelectCourse(option)
                                    onDismiss()
                                }
                            }
                        }
                    ) { Text(text = option.preferredCourseName) }
                }
            }
        }
    }
}

/**
 * A confirmation dialog for finishing the out course; a null onConfirm becomes a no-op, and
 * onDismiss is passed on as it is.
 */
@Composable
fun OutCourseFinishDialog(
    onConfirm: (() -> Unit)? = {},
    onDismiss: (() -> Unit)? = {},
) {
    CustomAlertDialog(
        titleRes = R.string.round_finish_dialog_off,
        onConfirmRequest = onConfirm ?: {},
        onDismissRequest = onDismiss,
        content = {
            Text(text = stringResource(id = R.string.out_course_finish_dialog_message))
        },
    )
}

/**
 * The same title as the out-course dialog, but with the round finish message.
 */
@Composable
fun RoundFinishDialog(
    onConfirm: (() -> Unit)? = {},
    onDismiss: (() -> Unit)? = {},
) {
    CustomAlertDialog(
        titleRes = R.string.round_finish_dialog_off,
        onConfirmRequest = onConfirm ?: {},
        onDismissRequest = onDismiss,
        content = {
            Text(text = stringResource(id = R.string.round_finish_dialog_message))
        },
    )
}

/**
 * A black full-screen layer with a zero-page pager. The "Force Cancel" text is the only clickable
 * element here, and a tap on it calls onClose.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TutorialLayer(
    onClose: () -> Unit
) {
    // The page count is always 0, so the pager draws no pages.
    val pagerState = rememberPagerState { 0 }

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color(0xFF000000),
    ) {
        Box {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
            ) {
            }
            Text(
                text = "Force Cancel",
                modifier = Modifier.clickable {
                    onClose()
                },
            )
        }
    }
}

/**
 * One hole's page: the hole's map (see [HoleMap]) when its images are downloaded, the distances
 * from where the player is (the GPS fix, or the spot he set on the hole) to the back, the pin and
 * the front of the green, and the shot button. A tap on a shot on the map opens its menu; a shot
 * chosen there to be moved is dragged on the map.
 */
@Composable
fun HoleScreen(
    roundHoleInfo: GameViewModel.RoundHoleInfo?,
    roundHoleIndex: Int,
    roundUnit: UserPreferences.Unit,
    roundMapType: UserPreferences.MapType,
    roundSlope: UserPreferences.UseSlope,
    useClubSuggest: UserPreferences.UseClubSuggest,
    isPreview: Boolean,
    useGps: Boolean,
    useIpView: UserPreferences.UseIpView,
    gpsLocation: AppLocation?,
    userInfo: UserInfo?,
    roundShotCacheList: MutableList<RoundShotInfo>,
    nestedScrollConnection: androidx.compose.ui.input.nestedscroll.NestedScrollConnection,
    editShotIndex: Int,
    onSelectGpsLocation: (AppLocation) -> Unit,
    onUpdateShot: ((Int, Int, Double, Double, Double) -> Unit)?,
    onLongClickShot: (Int, Int) -> Unit,
    onEditShotDone: () -> Unit,
    onDeleteShot: ((Int, Int) -> Unit)?,
    onClickMagicShot: (() -> Unit)?,
    onTap: () -> Unit,
    onShowToast: (String) -> Unit,
) {
    // A missing hole info leaves the page blank, showing the pager's black background.
    roundHoleInfo ?: return
    // Distances are measured from the GPS fix when GPS is on and a fix exists, and otherwise from
    // the spot stored on the hole. When both are null, every distance shows "-".
    val from = (if (useGps) gpsLocation else null) ?: roundHoleInfo.currentLocation.value
    // This hole's shots, in the order they were played. The update below reads the shot before a
    // moved one from this list by position.
    val holeShots = roundShotCacheList
        .filter { it.roundHoleIdx == roundHoleIndex }
        .sortedBy { it.holeShotOrderNo }
    // Meters, or yards at 1.09361 yards a meter
    val unitFactor = if (roundUnit == UserPreferences.Unit.Yard) 1.09361 else 1.0
    // Height is used only when slope is on and the repository has altitude data for this hole's
    // course.
    val useAltitude = roundSlope == UserPreferences.UseSlope.On && App.gdsRepository.hasAltitudeData(roundHoleInfo.ccId)
    // The index of the green in play. An index beyond the hole's green list gives a null green,
    // and then the back and front rows show "-".
    val greenIndex = roundHoleInfo.currentGreenIndex.value
    val greenList = roundHoleInfo.holeInfo.greenLocationList
    val green = greenList.getOrNull(greenIndex)
    // A green's pin is the smart pin standing on it, else its center; a pin the player moved wins
    fun pinOf(index: Int) = ((if (index == 1) roundHoleInfo.rightSmartPinInfo else roundHoleInfo.leftSmartPinInfo).value
        ?.let { com.valtatix.dorravel.serverlib.model.golfcourse.list.MapLocation(it.latitude, it.longitude) }
        ?: greenList.getOrNull(index)?.center)?.let { AppLocation(it) }
    // Green 1 uses the right pins and any other index uses the left. A pin the player moved comes
    // first, then pinOf.
    val pinLocation = (if (greenIndex != 1) roundHoleInfo.userLeftPinLocation else roundHoleInfo.userRightPinLocation).value ?: pinOf(greenIndex)
    // Remembered per page and started from the round's map type; the effect below passes it to
    // MapTypeEffect each time roundMapType changes.
    val mapTypeSelect = remember { mutableStateOf(roundMapType) }
    LaunchedEffect(roundMapType) { MapTypeEffect(roundMapType, roundHoleInfo, mapTypeSelect) }
    // Satellite uses only the satellite image. Any other type prefers the graphic image and falls
    // back to the satellite image.
    val bitmap = if (mapTypeSelect.value == UserPreferences.MapType.Satellite) roundHoleInfo.satelliteRalneDex
        else roundHoleInfo.graphicSatelliteRalneDex ?: roundHoleInfo.satelliteRalneDex
    val mapImage = roundHoleInfo.holeInfo.mapImage

    Box(modifier = Modifier.fillMaxSize()) {
        if (bitmap != null && mapImage != null) {
            // The map is drawn only when both an image and the hole's map data exist. On a moved
            // shot, the distance is measured to the shot before it. For example, a shot numbered 3
            // is measured from holeShots[1] and reported as index 2; a first shot finds no shot
            // before it and reports 0.0.
            HoleMap(
                roundHoleInfo, roundHoleIndex, bitmap, mapImage, mapTypeSelect.value, roundUnit, roundSlope, useAltitude,
                useClubSuggest, useIpView, useGps, gpsLocation, from, pinLocation, pinOf(0), pinOf(1), userInfo?.clubs,
                roundShotCacheList, holeShots, nestedScrollConnection, editShotIndex, onSelectGpsLocation,
                onShotUpdated = { shot ->
                    // The distance is measured from the shot before (none for the first shot)
                    val last = holeShots.getOrNull(shot.holeShotOrderNo - 2)
                    val distance = last?.let { AppLocation(shot.latitude, shot.longitude).distanceTo(AppLocation(it.latitude, it.longitude)).toDouble() } ?: 0.0
                    onUpdateShot?.invoke(shot.roundHoleIdx, shot.holeShotOrderNo - 1, shot.latitude, shot.longitude, distance)
                },
                onLongClickShot = onLongClickShot,
                onEditShotDone = onEditShotDone,
                onTap = onTap,
            )
        } else {
            // Without a map, a plain box still lets a tap toggle the controls.
            Box(modifier = Modifier.fillMaxSize().clickable { onTap() })
        }
        Column(modifier = Modifier.padding(top = 96.dp)) {
            // Three rows: back, center and front. The center row has no green target and measures
            // to the pin, so only the center row counts height. The back and front rows with a
            // null green have no target and show "-".
            listOf(R.string.play_back to green?.back, R.string.play_center to null, R.string.play_front to green?.front)
                .forEach { (label, target) ->
                    val to = target?.let { AppLocation(it) } ?: pinLocation.takeIf { label == R.string.play_center }
                    // The pin's distance counts the height between the player and the pin when slope is on
                    val distance = if (from == null || to == null) null
                        else com.calvoto.fyardage.ui.component.distanceTo(from, roundHoleInfo, to, useAltitude && target == null) * unitFactor
                    // Altitudes missing at either end count as 0; with no start or end point the
                    // difference is 0.
                    val heightDiff = if (from == null || to == null) 0 else (to.getAltitude(roundHoleInfo.ccId) ?: 0) - (from.getAltitude(roundHoleInfo.ccId) ?: 0)
                    val labelText = stringResource(label)
                    // The row's parts are merged for accessibility into one node described as
                    // "distance" plus the label.
                    Column(modifier = Modifier.semantics(mergeDescendants = true) { contentDescription = "distance $labelText" }) {
                        // The shown value is rounded up and capped. For example, 150 m in yards is
                        // 164.04, shown as "165", and any value of 999 or more shows "999+". A
                        // missing distance shows "-" and is passed on as 999.0.
                        RoundHoleDistanceContent(
                            distance?.let { kotlin.math.ceil(it).toInt() }?.let { if (it >= 999) "999+" else "$it" } ?: "-",
                            distance ?: 999.0, roundSlope, roundHoleInfo, heightDiff,
                        )
                    }
                }
        }
        // The shot button appears only outside a preview.
        if (!isPreview) {
            Box(modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 96.dp)) {
                GradientTonalSmallButton(onClick = { onClickMagicShot?.invoke() }, content = GradientButtonLabel)
            }
        }
    }
}

/** The devices that are connected, and the round's options. */
@Composable
fun DeviceConnectionStatus(
    deviceList: List<GBDevice>,
    bluetoothLeScanner: BluetoothLeScanner?,
    onClickDevice: () -> Unit,
    onClickOption: () -> Unit,
) {
    // Shows the option button, plus, when Bluetooth LE is present, a device button with the number
    // of devices in the list.
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        GradientTonalSmallButton(onClick = onClickOption) { Text(text = stringResource(id = R.string.play_options)) }
        // Without Bluetooth LE no device can be connected
        if (bluetoothLeScanner != null) {
            GradientTonalSmallButton(onClick = onClickDevice) {
                Text(text = "${stringResource(id = R.string.play_devices)} ${deviceList.size}")
            }
        }
    }
}

/** GPS on or off, and back to the hole the player is on. */
@Composable
fun GameControlButtons(
    useGps: Boolean,
    isLastPage: Boolean,
    isPreview: Boolean,
    onClickGps: () -> Unit,
    onClickCurrentHole: () -> Unit,
) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The GPS button is drawn in orange while GPS is on and in dark gray while it is off.
        GradientTonalSmallButton(
            onClick = onClickGps,
            brush = if (useGps) Brush.horizontalGradient(listOf(orangeColor, orangeDeepColor)) else Brush.horizontalGradient(listOf(Color.DarkGray, Color.DarkGray)),
        ) { Text(text = stringResource(id = R.string.play_gps)) }
        if (!isPreview) {
            GradientTonalSmallButton(onClick = onClickCurrentHole) { Text(text = stringResource(id = R.string.play_current_hole)) }
        }
    }
}

/** The hole shown (its course, number and par), and the round's score against the par of the holes scored. */
@Composable
fun GameTopBar(
    modifier: Modifier,
    screenType: HoleScreenType,
    roundHoleInfos: List<GameViewModel.RoundHoleInfo>,
    pagerState: PagerState,
    totalScore: Int,
    scoreDiff: Int,
    onClickHoleMenu: () -> Unit,
    onClickScore: () -> Unit,
    onClickHoleSelect: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(Color(0x99000000))
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // During a game, the header opens the hole menu; in a preview, it opens the hole
        // selection.
        Box(
            modifier = Modifier
                .weight(1f)
                .clickable { if (screenType == HoleScreenType.GAME) onClickHoleMenu() else onClickHoleSelect() },
        ) {
            HoleHeaderContent(roundHoleInfos, pagerState)
        }
        if (screenType == HoleScreenType.GAME) {
            Spacer(modifier = Modifier.width(16.dp))
            // Shown as total and difference; a positive difference gets a plus sign, a negative
            // one keeps its own minus, and 0 shows "(0)". A tap opens the score sheet.
            Text(
                text = "$totalScore (${if (scoreDiff > 0) "+" else ""}$scoreDiff)",
                color = MaterialTheme.colorScheme.primary,
                modifier = Modifier.clickable { onClickScore() },
            )
        }
    }
}

/**
 * The score card of the course shown, in the round's scoring mode, over one form a hole (score and
 * putts; in Detail also fairway, bunker and penalty), from the hole shown on; saved together.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ScoreSheet(
    roundInfo: RoundInfo,
    roundScoreCacheList: MutableList<RoundScoreInfo>,
    scoringMode: UserPreferences.ScoringMode,
    defaultScore: UserPreferences.Score,
    defaultPutt: Int,
    currentHoleIndex: Int,
    onSaveScore: () -> Unit,
    onShowToast: (String) -> Unit,
    onClose: () -> Unit,
) {
    // A copy taken at composition. If the current hole has no score entry, the sheet shows
    // nothing.
    val scores = roundScoreCacheList.toList()
    if (currentHoleIndex !in scores.indices) return
    // For example, with outCourseHoleCnt 9 and 18 entries, the cards hold entries 0 to 8 and 9 to
    // 17. With only 9 entries, the empty in-course card is dropped, and a negative count becomes
    // 0.
    val outCount = roundInfo.outCourseHoleCnt.coerceIn(0, scores.size)
    // The out course's card, then the in course's
    val courses = listOf(scores.take(outCount), scores.drop(outCount)).filter { it.isNotEmpty() }
    val coroutineScope = rememberCoroutineScope()
    // One card page per non-empty course; the hole pager starts on the hole shown in the game
    // pager.
    val cardPagerState = rememberPagerState { courses.size }
    val holePagerState = rememberPagerState(initialPage = currentHoleIndex) { scores.size }
    // The card follows the hole shown
    LaunchedEffect(holePagerState, cardPagerState) { CollectPagerPage(holePagerState, outCount, cardPagerState) }
    Column(modifier = Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // Users can't scroll the card pager; it moves only when the effect above follows the hole
        // pager.
        HorizontalPager(state = cardPagerState, userScrollEnabled = false) { page ->
            ScoreCardPagerContent(holePagerState, outCount, courses, scoringMode, scores.size - outCount, coroutineScope)(this, page)
        }
        // Edits come back as a whole list, and only the entries that differ are written into the
        // cache, at the same index.
        HorizontalPager(state = holePagerState) { page ->
            RoundScoreCardPagerContent(scores, scoringMode, defaultScore, defaultPutt, { updated ->
                updated.forEachIndexed { index, score -> if (roundScoreCacheList[index] != score) roundScoreCacheList[index] = score }
            }, scores)(this, page)
        }
        GradientTonalSmallButton(onClick = {
            // The hole shown keeps its default score (par, or par plus the given number) when unchanged
            val score = roundScoreCacheList[holePagerState.currentPage]
            if (score.score == 0) {
                // Only the hole shown gets a default, and only while its score is 0. For example,
                // par 4 with a default score of ordinal 1 saves 5 strokes and defaultPutt putts.
                // Holes that are not shown keep 0.
                roundScoreCacheList[holePagerState.currentPage] = score.setStrokeSafely(score.par + defaultScore.ordinal).setPuttingSafely(defaultPutt)
            }
            onSaveScore()
            onClose()
        }) { Text(text = stringResource(id = R.string.save)) }
    }
}

/** The club a shot was played with, chosen from the player's golf bag. */
@Composable
fun ShotInfoSheet(
    shotInfo: RoundShotInfo,
    userInfo: UserInfo?,
    onSave: (RoundShotInfo) -> Unit,
) {
    // The title is formatted with the shot's number on its hole. Without user info there are no
    // clubs to list.
    Column(modifier = Modifier.padding(16.dp)) {
        Text(text = stringResource(id = R.string.club_selector_title, shotInfo.holeShotOrderNo))
        // The club the shot already has is highlighted. A tap returns a copy of the shot with that
        // club's id and loft, and changes nothing else.
        userInfo?.clubs.orEmpty().forEach { club ->
            Text(
                text = club.clubName,
                color = if (club.clubId == shotInfo.clubId) MaterialTheme.colorScheme.primary else Color.White,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onSave(shotInfo.copy(clubId = club.clubId, loft = club.loft)) }
                    .padding(8.dp),
            )
        }
    }
}

/** The holes of the round, and the course change while it is still allowed. */
@Composable
fun HoleMenuSheet(
    roundInfo: RoundInfo,
    isCourseChangeAllowed: Boolean,
    currentHoleIndex: Int,
    onSelectHole: (Int) -> Unit,
    onClickCourseChange: () -> Unit,
) {
    // The club name over one button per hole of the round, with the course change button below it
    // while allowed.
    Column(modifier = Modifier.padding(16.dp)) {
        Text(text = roundInfo.preferredClubName)
        FlowRow {
            // Buttons are labeled from 1 and report zero-based indexes; for example, the first
            // button shows "1" and sends 0.
            repeat(roundInfo.allCourseHoleCnt) { index ->
                TextButton(onClick = { onSelectHole(index) }) {
                    Text(text = "${index + 1}", color = if (index == currentHoleIndex) MaterialTheme.colorScheme.primary else Color.White)
                }
            }
        }
        if (isCourseChangeAllowed) {
            GradientTonalSmallButton(onClick = onClickCourseChange) { Text(text = stringResource(id = R.string.change_course)) }
        }
    }
}

/**
 * The holes of the round course by course, in the club's order; the hole shown is marked, and the
 * one picked is given as its page.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun HoleSelectSheet(
    normevelInfo: NormevelInfo?,
    roundHoleInfos: List<GameViewModel.RoundHoleInfo>,
    currentHoleIndex: Int,
    onSelectHole: (Int) -> Unit,
) {
    // Each entry's first value is compared with the course's golfcourseSeq, and its second value
    // is used as an index into roundHoleInfos.
    val pages = roundHoleInfos.indices.map(HoleCourseSeqMapper(roundHoleInfos))
    // The cast throws ClassCastException if the mapper's first value is not a Long. With no page
    // at the current index, it is null.
    val selectedCourseSeq = pages.getOrNull(currentHoleIndex)?.first as Long?
    Column(modifier = Modifier.padding(16.dp)) {
        // Courses follow normevelInfo's order, and a course with no round holes is skipped.
        normevelInfo?.courseList.orEmpty().forEach { course ->
            val coursePages = pages.filter { it.first == course.golfcourseSeq }.map { it.second }
            if (coursePages.isNotEmpty()) {
                CourseNameLabel(course).run { invoke() }
                FlowRow {
                    coursePages.forEach { page ->
                        Column {
                            // A pick is turned back into the first page whose course and hole
                            // number match; with no match, nothing is selected.
                            HoleSelectorItemContent(currentHoleIndex, page, course, selectedCourseSeq, { seq, holeNumber ->
                                roundHoleInfos.indexOfFirst { it.courseInfo.golfcourseSeq == seq && it.holeInfo.holeNumber == holeNumber }
                                    .takeIf { it >= 0 }?.let(onSelectHole)
                            }, roundHoleInfos[page].holeInfo.holeNumber)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Opens the device connect route on this controller.
 */
fun NavHostController.navigateToDeviceConnect() = NavigateToDeviceManagerAction(this)()

/** Finishing the out course leads to its result, from where the in course starts. */
fun NavHostController.navigateToOutCourseFinishDialog() = NavigateToOutCourseResult(this)()

/**
 * Opens the round finish route on this controller.
 */
fun NavHostController.navigateToRoundFinishDialog() = NavigateToFinish(this)()
