/*
 * Shows the waiting screen before an in-course round begins. The top part waits for a normevel
 * search result, then asks for a course or shows the chosen one with a ten-second countdown. The
 * lower part has four round settings and a start button. Screen gets the view models, starts the
 * course search once, and provides the init-waiting view model through a private composition local
 * that Header, Config and CourseSelectorSheet read. The game starts through the local startGame
 * helper, either from the start button or when isStartRound turns true after the countdown calls
 * startRound; picking a course in the sheet writes searchedCourse, which both paths read.
 */
package com.calvoto.fyardage.ui.screen.main.game.waiting

import androidx.activity.compose.BackHandler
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
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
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
import com.calvoto.fyardage.ui.component.CustomAlertDialog
import com.calvoto.fyardage.ui.component.GradientTonalSmallButton
import com.calvoto.fyardage.ui.component.SwitchRow
import com.calvoto.fyardage.ui.screen.LayoutType
import com.calvoto.fyardage.ui.screen.LocalLayoutType
import com.calvoto.fyardage.ui.screen.LocalRootViewModel
import app.ui.waiting.roundStartCoroutine
import com.calvoto.fyardage.ui.screen.main.game.LocalGameNavController
import com.calvoto.fyardage.ui.screen.main.game.LocalGameViewModel
import com.calvoto.fyardage.viewmodel.InCourseInitWaitingViewModel
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

object InCourseWaiting {

    /**
     * Screen provides this around UI. Without a provider, as when UI is composed alone, the null
     * default makes Header show please_wait, the sheet list nothing and Config's switches change
     * only their local state, which is why every reader uses safe calls.
     */
    private val localInitWaitingViewModel = compositionLocalOf<InCourseInitWaitingViewModel?> { null }

    @Composable
    internal fun Screen() {
        val rootViewModel = LocalRootViewModel.current
        val gameNavController = LocalGameNavController.current
        val gameViewModel = LocalGameViewModel.current
        val initWaitingViewModel = koinViewModel<InCourseInitWaitingViewModel>()
        val scope = rememberCoroutineScope()
        // Plain remember, so an open "no course" dialog is not restored after the activity is
        // recreated.
        var showAlert by remember { mutableStateOf(false) }

        // Both start paths call this helper: the start button and the isStartRound effect. The
        // coroutine runs in the composition's scope and is cancelled if Screen leaves composition.
        fun startGame(courseInfo: NormevelInfo.CourseInfo) {
            // Set before launch so the loading state is raised at once, before the coroutine first
            // suspends.
            rootViewModel.isLoading.value = true
            scope.launch {
                // The in course is the round's next course; the round goes on on the game screen,
                // or, when the change fails, the player is told and goes back.
                roundStartCoroutine(initWaitingViewModel, rootViewModel, courseInfo, gameViewModel, gameNavController, scope, gameNavController)
            }
        }

        // The true key runs this once each time Screen enters composition. It clears the loading
        // flag that startGame raises. It searches only when the root view model already holds
        // normevel info; otherwise no search starts here and Header keeps showing please_wait.
        LaunchedEffect(true) {
            rootViewModel.isLoading.value = false
            rootViewModel.currentViewNormevelInfo.value?.let { initWaitingViewModel.searchCurrentCourseByNormevelInfo(it) }
        }

        CompositionLocalProvider(
            localInitWaitingViewModel provides initWaitingViewModel,
        ) {
            // These values only seed Config's remembered selections on its first composition.
            // Later changes to the view model's values do not move the switches.
            UI(
                roundUnit = initWaitingViewModel.roundUnit.value,
                roundSlope = initWaitingViewModel.roundSlope.value,
                roundMapType = initWaitingViewModel.roundMapType.value,
                roundAutoScoreCard = initWaitingViewModel.roundAutoScoreCard.value,
                onStartClick = {
                    val courseInfo = initWaitingViewModel.searchedCourse.value
                    if (courseInfo != null) {
                        startGame(courseInfo)
                    } else {
                        // Example: the search returned normevel info but no course has been picked
                        // yet, so searchedCourse is null and pressing start opens
                        // RoundFinishDialog instead of starting.
                        showAlert = true
                    }
                }
            )
        }
        // The countdown's end starts the round on the course found, as the start button does.
        LaunchedEffect(initWaitingViewModel.isStartRound.value) {
            // The effect restarts whenever the flag changes but acts only when it is true and a
            // course is set. A true flag with a null course does nothing.
            if (initWaitingViewModel.isStartRound.value) initWaitingViewModel.searchedCourse.value?.let { startGame(it) }
        }
        if (showAlert) {
            // Confirm leaves the waiting screen through the game nav controller. Dismiss only
            // hides the dialog and keeps the player here.
            RoundFinishDialog(
                onConfirm = { gameNavController.popBackStack() },
                onDismiss = { showAlert = false },
            )
        }

        BackHandler(enabled = false) { }
    }

    /**
     * Lays out the screen from plain values plus the composition local, so it can be composed
     * without Screen. Its only own state is whether the course sheet is open.
     */
    @Composable
    internal fun UI(
        roundUnit: UserPreferences.Unit,
        roundSlope: UserPreferences.UseSlope,
        roundMapType: UserPreferences.MapType,
        roundAutoScoreCard: UserPreferences.UseAutoScoreCard,
        onStartClick: () -> Unit = {}
    ) {
        // rememberSaveable keeps the sheet open across configuration changes. A Boolean needs no
        // custom saver.
        var showCourseMenuDialog by rememberSaveable { mutableStateOf(false) }

        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The open flag is passed down so Header's countdown can pause while the course sheet
            // is showing.
            Header(
                showCourseMenuDialog = showCourseMenuDialog,
                onCourseClick = { showCourseMenuDialog = true }
            )

            Config(
                roundUnit = roundUnit,
                roundSlope = roundSlope,
                roundMapType = roundMapType,
                roundAutoScoreCard = roundAutoScoreCard,
                onStartClick = onStartClick
            )
        }

        // The sheet is composed only while the flag is true. It clears the flag through onDismiss
        // once its hide animation has finished.
        if (showCourseMenuDialog) {
            CourseSelectorSheet(
                onDismiss = {
                    showCourseMenuDialog = false
                }
            )
        }
    }

    /**
     * Header has three states. Without normevel info it asks the user to wait. With normevel info
     * but no course it asks for a course choice. With both, it shows the countdown, club name and
     * selected course.
     */
    @Composable
    internal fun ColumnScope.Header(
        showCourseMenuDialog: Boolean = false,
        onCourseClick: () -> Unit = {}
    ) {
        // May be null when no provider is present. The branches below treat that the same as a
        // search with no result.
        val initWaitingViewModel = localInitWaitingViewModel.current

        // The transition is created at the top of Header, so it runs in every state. Only the
        // countdown branch uses it.
        val infiniteTransition = rememberInfiniteTransition(label = "startDelay")
        // A linear 0 to 360 degree turn every 1000 ms, restarting each time, so the spinner makes
        // one turn per countdown tick.
        val rotate by infiniteTransition.animateFloat(
            0f,
            360f,
            animationSpec = infiniteRepeatable(tween(1000, easing = LinearEasing), RepeatMode.Restart),
            label = "startDelay"
        )

        // Header takes weight 0.45 of the parent column and Config takes 0.55, so on a 1000 px
        // tall screen Header gets about 450 px.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Black)
                .weight(.45f),
            contentAlignment = Alignment.Center
        ) {
            // Layout types ordered at or below COMPACT get the horizontal image scaled to fill the
            // height. Larger ones get the vertical image scaled to fill the width.
            val isCompact = LocalLayoutType.current <= LayoutType.COMPACT
            Image(
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                alignment = Alignment.Center,
                contentScale = if (isCompact) ContentScale.FillHeight else ContentScale.FillWidth,
                painter = painterResource(id =
                if (isCompact)
                    R.drawable.empty_hole_horizontal
                else
                    R.drawable.empty_hole_vertical
                ),
                alpha = 0.7f
            )
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The null normevel info case covers both an absent view model and a search that
                // has not produced a result yet; both show please_wait.
                val normevelInfo = initWaitingViewModel?.searchedNormevelInfo?.value

                // Checking both values here lets the code below use them as non-null.
                if (initWaitingViewModel != null && normevelInfo != null) {
                    // Decides between the countdown state and the "choose a course" state.
                    val courseInfo = initWaitingViewModel.searchedCourse.value
                    if (courseInfo != null) {
                        // Remembered with no key inside this branch. Picking another course while
                        // one is already set keeps the current count. If the course becomes null
                        // and is set again, the branch is rebuilt and the count starts again from
                        // 10.
                        val count = remember { mutableStateOf(10) }
                        // rememberUpdatedState lets the long-running countdown effect below read
                        // the latest sheet-open flag without restarting.
                        val isCourseMenuShown by rememberUpdatedState(showCourseMenuDialog)
                        // Counts down while the course selector sheet is closed.
                        LaunchedEffect(Unit) {
                            // The loop ticks once a second but only decrements while the course
                            // sheet is closed. Opening the sheet pauses the count, so the wait is
                            // at least 10 seconds. If this branch leaves composition before
                            // reaching 0, the effect is cancelled and startRound is not
                            // called.
                            while (count.value > 0) {
                                delay(1000)
                                if (!isCourseMenuShown) {
                                    count.value = count.value - 1
                                }
                            }
                            // Header only tells the view model that the countdown is done.
                            // Screen's effect on isStartRound calls startGame with the current
                            // course.
                            initWaitingViewModel.startRound()
                        }
                        // Stacks the remaining seconds on top of the spinning icon, both centred.
                        Box(
                            contentAlignment = Alignment.Center
                        ) {
                            Image(
                                modifier = Modifier
                                    .rotate(rotate)
                                    .size(48.dp),
                                contentDescription = null,
                                painter = painterResource(id = R.drawable.ic_loading)
                            )
                            Text(
                                text = count.value.toString(),
                                style = MaterialTheme.typography.bodyLarge.copy(
                                    color = MaterialTheme.colorScheme.primary
                                )
                            )
                        }
                        Spacer(modifier = Modifier.height(24.dp))
                        Text(
                            text = stringResource(id = R.string.course_valid),
                            style = MaterialTheme.typography.titleLarge,
                            textAlign = TextAlign.Center
                        )
                        Spacer(modifier = Modifier.height(24.dp))
                        FilledTonalButton(
                            onClick = { },
                            colors = ButtonDefaults.filledTonalButtonColors(
                                containerColor = Color.DarkGray,
                                contentColor = Color.White
                            ),
                            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp)
                        ) {
                            // Shows the club name from the searched normevel info, styled as a
                            // dark tonal button.
                            Text(text = normevelInfo.preferredClubName)
                        }
                        Spacer(modifier = Modifier.height(24.dp))
                        // Tapping the course name opens the selector sheet, which also pauses the
                        // countdown. Width is kept between 100 and 120 dp whatever the name's
                        // length.
                        GradientTonalSmallButton(
                            onClick = onCourseClick,
                            modifier = Modifier
                                .widthIn(min = 100.dp, max = 120.dp)
                        ) {
                            Text(text = courseInfo.preferredCourseName)
                        }
                    } else {
                        // Normevel info is known but no course is chosen. The same onCourseClick
                        // opens the sheet so a course can be picked.
                        Image(
                            painter = rememberDrawablePainter(drawable = App.locationCheckingDrawable),
                            contentDescription = null
                        )
                        Spacer(modifier = Modifier.height(24.dp))
                        Text(
                            text = stringResource(id = R.string.course_not_selected),
                            style = MaterialTheme.typography.titleLarge,
                            textAlign = TextAlign.Center
                        )
                        Spacer(modifier = Modifier.height(24.dp))
                        GradientTonalSmallButton(
                            onClick = onCourseClick
                        ) {
                            Text(text = stringResource(id = R.string.course_select))
                        }
                    }
                } else {
                    // Shown when there is no view model or no search result yet. There is no
                    // button here, so the sheet cannot be opened from this state.
                    Image(
                        painter = rememberDrawablePainter(drawable = App.locationCheckingDrawable),
                        contentDescription = null
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    Text(
                        text = stringResource(id = R.string.please_wait),
                        style = MaterialTheme.typography.titleLarge,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }

    /**
     * Shows the four round settings and the start button. Each switch keeps a local selection for
     * display and also writes the chosen value into the view model, which is where any later
     * reader finds it.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    internal fun ColumnScope.Config(
        roundUnit: UserPreferences.Unit,
        roundSlope: UserPreferences.UseSlope,
        roundMapType: UserPreferences.MapType,
        roundAutoScoreCard: UserPreferences.UseAutoScoreCard,
        onStartClick: () -> Unit = {}
    ) {
        val initWaitingViewModel = localInitWaitingViewModel.current

        // Seeded once from the parameters. Later parameter changes do not reset these, because
        // remember has no key.
        var selectedUnit by remember { mutableStateOf(roundUnit) }
        var selectedSlope by remember { mutableStateOf(roundSlope) }
        var selectedMapType by remember { mutableStateOf(roundMapType) }
        var selectedAutoScoreCard by remember { mutableStateOf(roundAutoScoreCard) }

        Column(
            modifier = Modifier
                .weight(.55f)
                .widthIn(max = 450.dp)
                .padding(horizontal = 16.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.equip_success),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.width(16.dp))
                Text(
                    text = stringResource(id = R.string.config_success),
                    style = MaterialTheme.typography.bodyLarge
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
            FlowRow(
                horizontalArrangement = Arrangement.SpaceBetween,
                maxItemsInEachRow = if (LocalLayoutType.current <= LayoutType.MICRO) 1 else 3
            ) {
                // weight(1f) shares a row's spare width evenly among the switch columns placed in
                // that row.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(bottom = 16.dp),
                    verticalArrangement = Arrangement.Center
                ) {
                    // Each SwitchRow gets its label, two option labels with their values, and the
                    // current selection. The trailing lambda receives the option the user picked.
                    SwitchRow(
                        stringResource(id = R.string.in_course_waiting_round_distance_label),
                        stringResource(id = UserPreferences.Unit.Meter.labelId),
                        UserPreferences.Unit.Meter,
                        stringResource(id = UserPreferences.Unit.Yard.labelId),
                        UserPreferences.Unit.Yard,
                        selectedUnit,
                        true,
                        true
                    ) {
                        selectedUnit = it
                        // The safe call means that without a provider the switch still moves but
                        // the view model is not updated.
                        initWaitingViewModel?.roundUnit?.value = selectedUnit
                    }
                }
                Spacer(modifier = Modifier.width(24.dp))
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(bottom = 16.dp),
                    verticalArrangement = Arrangement.Center
                ) {
                    SwitchRow(
                        stringResource(id = R.string.in_course_waiting_round_slope_label),
                        stringResource(id = UserPreferences.UseSlope.On.labelId),
                        UserPreferences.UseSlope.On,
                        stringResource(id = UserPreferences.UseSlope.Off.labelId),
                        UserPreferences.UseSlope.Off,
                        selectedSlope,
                        true,
                        true
                    ) {
                        selectedSlope = it
                        // Same pattern as the distance switch: update the local selection first,
                        // then the view model's value.
                        initWaitingViewModel?.roundSlope?.value = selectedSlope
                    }
                }
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(bottom = 16.dp),
                    verticalArrangement = Arrangement.Center
                ) {
                    SwitchRow(
                        stringResource(id = R.string.in_course_waiting_round_map_type_label),
                        stringResource(id = UserPreferences.MapType.Dual.labelId),
                        UserPreferences.MapType.Dual,
                        stringResource(id = UserPreferences.MapType.Satellite.labelId),
                        UserPreferences.MapType.Satellite,
                        selectedMapType,
                        true,
                        true
                    ) {
                        selectedMapType = it
                        // Same pattern for the map type, choosing between Dual and Satellite.
                        initWaitingViewModel?.roundMapType?.value = selectedMapType
                    }
                }
                Spacer(modifier = Modifier.width(24.dp))
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(bottom = 16.dp),
                    verticalArrangement = Arrangement.Center
                ) {
                    SwitchRow(
                        stringResource(id = R.string.in_course_waiting_round_auto_score_card_type_label),
                        stringResource(id = UserPreferences.UseAutoScoreCard.On.labelId),
                        UserPreferences.UseAutoScoreCard.On,
                        stringResource(id = UserPreferences.UseAutoScoreCard.Off.labelId),
                        UserPreferences.UseAutoScoreCard.Off,
                        selectedAutoScoreCard,
                        true,
                        true
                    ) {
                        selectedAutoScoreCard = it
                        // Same pattern for the automatic score card setting.
                        initWaitingViewModel?.roundAutoScoreCard?.value = selectedAutoScoreCard
                    }
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row {
                Text(
                    text = "※",
                    style = MaterialTheme.typography.labelLarge.copy(color = Color.Gray)
                )
                Text(
                    text = stringResource(id = R.string.in_course_waiting_option_caution),
                    style = MaterialTheme.typography.labelLarge.copy(color = Color.Gray)
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // The weighted spacer takes the column's leftover height, so the start button sits at
            // the bottom of Config.
            Spacer(modifier = Modifier.weight(1f))
            // Starting or alerting is left to the caller's onStartClick. Config only forwards the
            // press.
            FilledTonalButton(
                onClick = { onStartClick() },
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
     * The bottom sheet lists the courses from the searched normevel info. Picking one updates the
     * view model and closes the sheet.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun CourseSelectorSheet(
        onDismiss: () -> Unit
    ) {
        // The same view model that Header reads, so a pick made here changes Header's course name
        // on the next recomposition.
        val initWaitingViewModel = localInitWaitingViewModel.current

        // Null when there is no view model or no search result. In that case the sheet opens with
        // no buttons.
        val courseList = initWaitingViewModel?.searchedNormevelInfo?.value?.courseList

        val coroutineScope = rememberCoroutineScope()

        val sheetState = rememberModalBottomSheetState()

        // On a dismiss request (outside tap or back) the sheet first animates hidden. onDismiss
        // runs only if it ended up hidden, so the open flag is not cleared while the sheet is
        // still visible.
        ModalBottomSheet(
            onDismissRequest = {
                coroutineScope.launch { sheetState.hide() }
                    .invokeOnCompletion {
                        if (!sheetState.isVisible) {
                            onDismiss()
                        }
                    }
            },
            modifier = Modifier.widthIn(max = 400.dp),
            sheetState = sheetState,
            containerColor = Color.Black,
            dragHandle = null
        ) {
            // One full-width button per course, in the list's order. An empty list gives an empty
            // sheet.
            courseList?.forEach { courseInfo ->
                FilledTonalButton(
                    onClick = {
                        initWaitingViewModel.searchedCourse.value = courseInfo
                        coroutineScope.launch { sheetState.hide() }
                            .invokeOnCompletion {
                                // Same check as the dismiss request: the caller's flag is cleared
                                // only after the sheet has really hidden.
                                if (!sheetState.isVisible) {
                                    onDismiss()
                                }
                            }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.filledTonalButtonColors(containerColor = Color.DarkGray)
                ) {
                    Text(text = courseInfo.preferredCourseName)
                }
            }
        }
    }

    @Composable
    fun RoundFinishDialog(onConfirm: () -> Unit = {}, onDismiss: () -> Unit = {}) {
        CustomAlertDialog(
            titleRes = R.string.in_course_waiting_round_finish_title,
            onConfirmRequest = onConfirm,
            onDismissRequest = onDismiss,
        ) {
            Text(text = stringResource(id = R.string.in_course_waiting_round_finish_body))
        }
    }

}
