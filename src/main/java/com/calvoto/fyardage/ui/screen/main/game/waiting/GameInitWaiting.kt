/*
 * Runs the screen shown before a round starts. It loads club data for an optional preset seq, then
 * shows a countdown or location check at the top and the round settings below, with a start
 * button. Screen gets the view model from Koin, waits for loadNormevelInfo, and provides it
 * through LocalGameWaitingViewModel, so Header, Config and both sheets read and write its searched
 * club, nearby list and selected course. UI tracks which sheet is open and tells Header, so the
 * countdown can react. Start reads the searched club and selected course, prepares the game on the
 * IO dispatcher, then hands off to the game view model.
 */
package com.calvoto.fyardage.ui.screen.main.game.waiting

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.ui.component.GradientTonalSmallButton
import com.calvoto.fyardage.ui.component.SwitchRow
import com.calvoto.fyardage.ui.screen.LayoutType
import com.calvoto.fyardage.ui.screen.LocalLayoutType
import com.calvoto.fyardage.ui.screen.LocalRootNavController
import app.ui.waiting.countdownStart
import com.calvoto.fyardage.ui.screen.LocalRootViewModel
import com.calvoto.fyardage.ui.screen.main.game.LocalGameNavController
import com.calvoto.fyardage.ui.screen.main.game.LocalGameViewModel
import com.calvoto.fyardage.ui.screen.main.game.LocalTelraDexSeq
import com.calvoto.fyardage.viewmodel.GameWaitingViewModel
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CancellationException
import org.koin.androidx.compose.koinViewModel

object GameInitWaiting {
    /**
     * Defaults to null, so any of these composables used outside Screen's provider gets null.
     * Their safe calls then fall through: Header shows the loading text, switch changes stay
     * local, and the sheets list nothing.
     */
    val LocalGameWaitingViewModel = compositionLocalOf<GameWaitingViewModel?> { null }

    @Composable
    internal fun Screen() {
        // A null seq means no preset club. That makes preSetClubInfo false below, so Header starts
        // with a 10 second countdown instead of going straight to the location check.
        val telraDexSeq = LocalTelraDexSeq.current
        // These four locals must be provided by an ancestor. A missing one throws here.
        val rootViewModel = LocalRootViewModel.current
        val navController = LocalRootNavController.current
        val gameViewModel = LocalGameViewModel.current
        val gameNavController = LocalGameNavController.current

        // The instance comes from the current ViewModelStoreOwner, so it outlives recomposition
        // and the remembered flag below.
        val viewModel = koinViewModel<GameWaitingViewModel>()
        val coroutineScope = rememberCoroutineScope()
        // Plain remember, not saveable: when the activity is recreated this goes back to false and
        // the load effect runs again against the surviving view model.
        var isReady by remember { mutableStateOf(false) }

        // Shows the loading indicator and prepares the round off the main thread
        fun startGame(normevelInfo: NormevelInfo, courseInfo: NormevelInfo.CourseInfo) {
            // Set before launch so the indicator appears at once, not after the coroutine is first
            // dispatched.
            rootViewModel.isLoading.value = true
            // prepareGame runs on the IO dispatcher. The follow-up runs in the composition
            // scope, so startGame and its navigation run there, and only after prepareGame
            // returns.
            coroutineScope.launch {
                try {
                    // prepareGame still runs to its end, as before, when the user leaves meanwhile.
                    withContext(NonCancellable + Dispatchers.IO) {
                        // telraDexSeq is the value captured by the composition in which startGame
                        // was defined.
                        viewModel.prepareGame(normevelInfo, courseInfo, telraDexSeq)
                    }
                    // The game screen lays out the holes of the club it is shown.
                    rootViewModel.currentViewNormevelInfo.value = normevelInfo
                    // Runs on the composition scope's dispatcher after prepareGame has returned;
                    // both navigation controllers are handed over unchanged.
                    gameViewModel.startGame(normevelInfo, courseInfo, navController, gameNavController)
                } catch (e: CancellationException) {
                    // Rethrown so cancellation of the composition scope is not swallowed by the
                    // generic catch below.
                    throw e
                } catch (e: Exception) {
                    // The round is not started; the user stays on this screen.
                } finally {
                    // The loading indicator is cleared once startGame returns, fails or is cancelled.
                    rootViewModel.isLoading.value = false
                }
            }
        }

        // Keyed on a constant, so recomposition never restarts it; it runs again only when Screen
        // re-enters composition.
        LaunchedEffect(true) {
            // Uses the seq read at first composition; a later change to LocalTelraDexSeq does not
            // reload.
            viewModel.loadNormevelInfo(telraDexSeq)
            // Set only after loadNormevelInfo returns. Until then nothing but the CompositionLocal
            // provider is composed.
            isReady = true
        }

        // Provided before loading ends as well, but only UI below reads it, and UI is composed
        // only once isReady is true.
        CompositionLocalProvider(LocalGameWaitingViewModel provides viewModel) {
            // Config copies the round settings into unkeyed remembered state on its first
            // composition. Waiting for the load means that first read happens after
            // loadNormevelInfo returns, and later parameter changes do not reach those switches.
            if (isReady) {
                UI(
                    roundUnit = viewModel.roundUnit.value,
                    roundSlope = viewModel.roundSlope.value,
                    roundMapType = viewModel.roundMapType.value,
                    roundAutoScoreCard = viewModel.roundAutoScoreCard.value,
                    preSetClubInfo = telraDexSeq != null,
                    onStart = {
                        val normevelInfo = viewModel.searchedNormevelInfo.value
                        val courseInfo = viewModel.selectedCourseInfo.value
                        if (normevelInfo != null && courseInfo != null) {
                            // When either value is still null, pressing start does nothing and
                            // shows nothing.
                            startGame(normevelInfo, courseInfo)
                        }
                    }
                )
            }
        }
    }

    @Composable
    internal fun UI(
        roundUnit: UserPreferences.Unit,
        roundSlope: UserPreferences.UseSlope,
        roundMapType: UserPreferences.MapType,
        roundAutoScoreCard: UserPreferences.UseAutoScoreCard,
        preSetClubInfo: Boolean,
        onStart: () -> Unit = {}
    ){
        // Saveable, so an open sheet stays open across activity recreation.
        var showClubSelectorOverlay by rememberSaveable { mutableStateOf(false) }
        var showCourseSelectorOverlay by rememberSaveable { mutableStateOf(false) }

        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Passes true while either sheet is open; Header forwards this to the countdown loop
            // through rememberUpdatedState.
            Header(
                preSetClubInfo,
                showClubSelectorOverlay || showCourseSelectorOverlay,
                {
                    showClubSelectorOverlay = true
                },
                {
                    showCourseSelectorOverlay = true
                }
            )

            Config(
                roundUnit = roundUnit,
                roundSlope = roundSlope,
                roundMapType = roundMapType,
                roundAutoScoreCard = roundAutoScoreCard,
                onStart = onStart
            )
        }

        //overlay bottom sheet
        if(showClubSelectorOverlay){
            // Each flag is cleared only by the sheet's own onDismiss, which runs after the hide
            // animation leaves the sheet invisible.
            ClubSelectorSheet(onDismiss = { showClubSelectorOverlay = false })
        }
        if(showCourseSelectorOverlay){
            CourseSelectorSheet(onDismiss = { showCourseSelectorOverlay = false })
        }
    }

    /**
     * Needs the ColumnScope receiver for weight(0.45f), which splits the height with Config's
     * 0.55f.
     */
    @Composable
    internal fun ColumnScope.Header(
        preSetClubInfo: Boolean,
        bottomSheetOverlayVisible: Boolean = false,
        openClubSelector: () -> Unit = {},
        openCourseSelector: () -> Unit = {}
    ){
        val viewModel = LocalGameWaitingViewModel.current
        // One full turn per second, linear, restarting at 0; it spins the countdown ring.
        val infiniteTransition = rememberInfiniteTransition(label = "startDelay")
        val rotation by infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 360f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 1000, easing = LinearEasing),
                repeatMode = RepeatMode.Restart
            ), label = "startDelay"
        )

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Black)
                .weight(0.45f),
            contentAlignment = Alignment.Center
        ) {
            // Compares layout types by their order: compact and smaller use the small image scaled
            // to height, and larger layouts use the large image scaled to width.
            if (LocalLayoutType.current <= LayoutType.COMPACT) {
                Image(
                    painter = painterResource(id = R.drawable.bg_game_waiting_small),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.FillHeight,
                    alpha = 0.7f
                )
            } else {
                Image(
                    painter = painterResource(id = R.drawable.bg_game_waiting_large),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.FillWidth,
                    alpha = 0.7f
                )
            }

            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // The let block ends in an if/else that yields Unit, so the run branch is taken
                // only when the view model, its searched club or that club's value is null.
                viewModel?.searchedNormevelInfo?.value?.let { normevelInfo ->
                    // Seconds left before the location check starts; no countdown when the club is preset
                    val countdownState = remember { mutableIntStateOf(if (!preSetClubInfo) 10 else 0) }
                    // The delegate and countdownStart share the same state object, so a write from
                    // either one shows in the other.
                    var countdown by countdownState
                    // Lets the running loop read the latest sheet visibility without restarting
                    // the effect that holds it.
                    val overlayVisible = rememberUpdatedState(bottomSheetOverlayVisible)

                    // Runs on first composition and whenever searchedNormevelInfo changes. For
                    // example, picking another club at 3 seconds sets the count back to 10, or to
                    // 0 if preset.
                    LaunchedEffect(normevelInfo) {
                        countdown = if (!preSetClubInfo) 10 else 0
                    }

                    if (countdown > 0) {
                        // Keyed on Unit, so this starts when the branch enters composition and is
                        // cancelled when countdown reaches 0 and the branch leaves. A reset while
                        // still above 0 keeps this same loop running.
                        // The countdown pauses while a bottom sheet is open
                        LaunchedEffect(Unit) {
                            // Gets the view model, the shared count state and the overlay state;
                            // the first argument is false here.
                            countdownStart(false, viewModel, countdownState, overlayVisible)
                        }

                        // The rotating ring is drawn behind the remaining seconds.
                        Box(contentAlignment = Alignment.Center) {
                            Image(
                                painter = painterResource(id = R.drawable.img_countdown_ring),
                                contentDescription = null,
                                modifier = Modifier
                                    .rotate(rotation)
                                    .size(48.dp)
                            )
                            Text(
                                text = countdown.toString(),
                                style = MaterialTheme.typography.bodyLarge.copy(
                                    color = MaterialTheme.colorScheme.primary
                                )
                            )
                        }

                        Spacer(modifier = Modifier.height(24.dp))

                        Text(
                            text = stringResource(id = R.string.game_waiting_club_check),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.titleLarge
                        )

                        Spacer(modifier = Modifier.height(24.dp))

                        // Opens the club sheet. A club picked there resets the countdown through
                        // the effect keyed on normevelInfo.
                        FilledTonalButton(
                            onClick = { openClubSelector() },
                            colors = ButtonDefaults.filledTonalButtonColors(
                                containerColor = Color.DarkGray,
                                contentColor = Color.White
                            ),
                            contentPadding = PaddingValues(12.dp, 0.dp)
                        ) {
                            Text(text = normevelInfo.preferredClubName)
                        }

                        Spacer(modifier = Modifier.height(24.dp))

                        // Skips the wait: the count drops to 0, this branch leaves composition,
                        // its countdown effect is cancelled, and the else branch starts the
                        // location check.
                        GradientTonalSmallButton(
                            onClick = { countdown = 0 }
                        ) {
                            Text(text = stringResource(id = R.string.start))
                        }
                    } else {
                        // Launched each time this branch enters composition. With a preset club
                        // the count starts at 0, so this runs at once. If the count is later set
                        // back above 0, this effect is cancelled and launched again when the count
                        // next reaches 0.
                        LaunchedEffect(true) {
                            viewModel.checkLocation()
                        }

                        // The drawable is shared from App and reused by the loading branch below.
                        Image(
                            painter = rememberDrawablePainter(drawable = App.locationCheckingDrawable),
                            contentDescription = null
                        )

                        Spacer(modifier = Modifier.height(24.dp))

                        Text(
                            text = stringResource(id = R.string.game_waiting_location_check),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.titleLarge
                        )

                        Spacer(modifier = Modifier.height(24.dp))

                        // Opens the course sheet, which lists the courses of the club currently
                        // searched.
                        GradientTonalSmallButton(
                            onClick = openCourseSelector
                        ) {
                            Text(text = stringResource(id = R.string.change_course))
                        }
                    }
                } ?: run {
                    // Shown until a searched club exists, which also covers a null view model.
                    Image(
                        painter = rememberDrawablePainter(drawable = App.locationCheckingDrawable),
                        contentDescription = null
                    )

                    Spacer(modifier = Modifier.height(24.dp))

                    Text(
                        text = stringResource(id = R.string.game_waiting_normevel_loading),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleLarge
                    )
                }
            }
        }
    }

    /**
     * Needs the ColumnScope receiver for weight(0.55f). Each switch updates its local state for
     * immediate display and forwards the choice to the view model; with no view model only the
     * local state changes.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    internal fun ColumnScope.Config(
        roundUnit: UserPreferences.Unit,
        roundSlope: UserPreferences.UseSlope,
        roundMapType: UserPreferences.MapType,
        roundAutoScoreCard: UserPreferences.UseAutoScoreCard,
        onStart: () -> Unit = {}
    ){
        val viewModel = LocalGameWaitingViewModel.current
        var selectedUnit by remember { mutableStateOf(roundUnit) }
        var selectedSlope by remember { mutableStateOf(roundSlope) }
        var selectedMapType by remember { mutableStateOf(roundMapType) }
        var selectedAutoScoreCard by remember { mutableStateOf(roundAutoScoreCard) }

        // The 450dp width cap keeps the settings narrow on wide layouts while the header spans the
        // full width.
        Column(
            modifier = Modifier
                .weight(0.55f)
                .widthIn(max = 450.dp)
                .padding(16.dp, 24.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(id = R.drawable.ic_game_setting),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.width(16.dp))
                Text(
                    text = stringResource(id = R.string.game_init_config_title),
                    style = MaterialTheme.typography.bodyLarge
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            // FlowRow counts the Spacers as items. With 3 per row that gives unit, spacer, slope,
            // then map, spacer, auto score card. With 1 per row each Spacer takes a row of its own
            // with no height.
            val itemCount = if (LocalLayoutType.current <= LayoutType.MICRO) 1 else 3

            // The weighted columns share what is left of each row once the 24dp spacers are
            // placed.
            FlowRow(
                horizontalArrangement = Arrangement.SpaceBetween,
                maxItemsInEachRow = itemCount
            ) {
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(0.dp, 0.dp, 0.dp, 16.dp),
                    verticalArrangement = Arrangement.Center
                ) {
                    // The same pattern repeats for all four settings: two fixed options, always
                    // checked and enabled, with the selection held locally.
                    SwitchRow<UserPreferences.Unit>(
                        title = stringResource(id = R.string.game_init_option_unit),
                        opt1Label = stringResource(id = UserPreferences.Unit.Meter.labelId),
                        opt1 = UserPreferences.Unit.Meter,
                        opt2Label = stringResource(id = UserPreferences.Unit.Yard.labelId),
                        opt2 = UserPreferences.Unit.Yard,
                        selectedOption = selectedUnit,
                        checked = true,
                        enabled = true,
                        onSelectOption = { clickedUnit ->
                            selectedUnit = clickedUnit
                            viewModel?.updateUnit(clickedUnit)
                        }
                    )
                }

                // Has no partner between the slope and map columns, so with three items per row
                // the break falls there.
                Spacer(modifier = Modifier.width(24.dp))

                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(0.dp, 0.dp, 0.dp, 16.dp),
                    verticalArrangement = Arrangement.Center
                ) {
                    SwitchRow<UserPreferences.UseSlope>(
                        title = stringResource(id = R.string.game_init_option_slope),
                        opt1Label = stringResource(id = UserPreferences.UseSlope.On.labelId),
                        opt1 = UserPreferences.UseSlope.On,
                        opt2Label = stringResource(id = UserPreferences.UseSlope.Off.labelId),
                        opt2 = UserPreferences.UseSlope.Off,
                        selectedOption = selectedSlope,
                        checked = true,
                        enabled = true,
                        onSelectOption = { clickedValue ->
                            selectedSlope = clickedValue
                            viewModel?.updateSlope(clickedValue)
                        }
                    )
                }

                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(0.dp, 0.dp, 0.dp, 16.dp),
                    verticalArrangement = Arrangement.Center
                ) {
                    // Map type offers only Dual and Satellite as its two options.
                    SwitchRow<UserPreferences.MapType>(
                        title = stringResource(id = R.string.game_init_option_map_type),
                        opt1Label = stringResource(id = UserPreferences.MapType.Dual.labelId),
                        opt1 = UserPreferences.MapType.Dual,
                        opt2Label = stringResource(id = UserPreferences.MapType.Satellite.labelId),
                        opt2 = UserPreferences.MapType.Satellite,
                        selectedOption = selectedMapType,
                        checked = true,
                        enabled = true,
                        onSelectOption = { clickedValue ->
                            selectedMapType = clickedValue
                            viewModel?.updateMapType(clickedValue)
                        }
                    )
                }

                Spacer(modifier = Modifier.width(24.dp))

                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(0.dp, 0.dp, 0.dp, 16.dp),
                    verticalArrangement = Arrangement.Center
                ) {
                    SwitchRow<UserPreferences.UseAutoScoreCard>(
                        title = stringResource(id = R.string.game_init_option_auto_scorecard),
                        opt1Label = stringResource(id = UserPreferences.UseAutoScoreCard.On.labelId),
                        opt1 = UserPreferences.UseAutoScoreCard.On,
                        opt2Label = stringResource(id = UserPreferences.UseAutoScoreCard.Off.labelId),
                        opt2 = UserPreferences.UseAutoScoreCard.Off,
                        selectedOption = selectedAutoScoreCard,
                        checked = true,
                        enabled = true,
                        onSelectOption = { clickedValue ->
                            selectedAutoScoreCard = clickedValue
                            viewModel?.updateAutoScoreCard(clickedValue)
                        }
                    )
                }
            }

            Spacer(modifier = Modifier.height(8.dp))

            Row {
                // The mark and the caution text sit in one Row, so a long caution wraps beside the
                // mark.
                Text(
                    text = "※",
                    style = MaterialTheme.typography.labelLarge.copy(color = Color.Gray)
                )
                Text(
                    text = stringResource(id = R.string.game_init_caution),
                    style = MaterialTheme.typography.labelLarge.copy(color = Color.Gray)
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            // Takes up all leftover height so the start button sits at the bottom of this area;
            // the 16dp spacer above keeps a minimum gap.
            Spacer(modifier = Modifier.weight(1f))

            // Calls Screen's onStart, which does nothing until both a club and a course have been
            // chosen.
            FilledTonalButton(
                onClick = { onStart() },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.filledTonalButtonColors(
                    containerColor = Color.DarkGray,
                    contentColor = Color.White
                ),
                contentPadding = PaddingValues(12.dp, 0.dp)
            ) {
                Text(text = stringResource(id = R.string.start))
            }
        }
    }

    /**
     * Lists the nearby clubs and writes the chosen one into searchedNormevelInfo, which Header and
     * onStart both read.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun ClubSelectorSheet(
        onDismiss: () -> Unit
    ){
        val viewModel = LocalGameWaitingViewModel.current
        // With no searched club, 0L is compared against each entry's telradexSeq for highlighting.
        val telradexSeq = viewModel?.searchedNormevelInfo?.value?.telradexSeq ?: 0L
        // Tied to this sheet's composition, so a hide still running is cancelled when the sheet
        // leaves.
        val rememberCoroutineScope = rememberCoroutineScope()
        // Allows the sheet to rest half expanded as well as fully expanded.
        val bottomSheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = false
        )

        // The hide animation runs first, and onDismiss runs only if the sheet ended up hidden. If
        // the hide is cut short and the sheet is still visible, the open flag stays true.
        ModalBottomSheet(
            onDismissRequest = {
                rememberCoroutineScope.launch { bottomSheetState.hide() }.invokeOnCompletion {
                    if (!bottomSheetState.isVisible) onDismiss()
                }
            },
            modifier = Modifier.widthIn(max = 400.dp),
            sheetState = bottomSheetState,
            containerColor = Color.Black,
            dragHandle = null
        ){
            // A null or empty nearby list gives an empty sheet. Choosing a club changes
            // searchedNormevelInfo, which restarts Header's reset effect and sets the countdown
            // back.
            viewModel?.nearbyNormevelInfoList?.value?.forEach { normevelInfo ->
                TextButton(
                    onClick = {
                        viewModel.searchedNormevelInfo.value = normevelInfo
                        rememberCoroutineScope.launch { bottomSheetState.hide() }.invokeOnCompletion {
                            if (!bottomSheetState.isVisible) onDismiss()
                        }
                    }
                ) {
                    // The current club is shown in the theme's primary color and every other club
                    // in white.
                    Text(
                        text = normevelInfo.preferredClubName,
                        color = if (normevelInfo.telradexSeq == telradexSeq) MaterialTheme.colorScheme.primary else Color.White
                    )
                }
            }
        }
    }

    /**
     * Lists the searched club's courses and writes the choice into selectedCourseInfo for onStart
     * to read.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun CourseSelectorSheet(
        onDismiss: () -> Unit
    ){
        val viewModel = LocalGameWaitingViewModel.current
        // Read once per composition of this sheet; it is null with no view model or no searched
        // club.
        val courseList = viewModel?.searchedNormevelInfo?.value?.courseList
        val rememberCoroutineScope = rememberCoroutineScope()
        val bottomSheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = false
        )

        ModalBottomSheet(
            onDismissRequest = {
                rememberCoroutineScope.launch { bottomSheetState.hide() }.invokeOnCompletion {
                    if (!bottomSheetState.isVisible) onDismiss()
                }
            },
            modifier = Modifier.widthIn(max = 400.dp),
            sheetState = bottomSheetState,
            containerColor = Color.Black,
            dragHandle = null
        ){
            // Unlike the club sheet, the current course is not highlighted; the row closes the
            // sheet the same way after the selection is stored.
            courseList?.forEach { courseInfo ->
                TextButton(
                    onClick = {
                        viewModel.selectedCourseInfo.value = courseInfo
                        rememberCoroutineScope.launch { bottomSheetState.hide() }.invokeOnCompletion {
                            if (!bottomSheetState.isVisible) onDismiss()
                        }
                    }
                ) {
                    Text(
                        text = courseInfo.preferredCourseName,
                        color = Color.White
                    )
                }
            }
        }
    }
}
