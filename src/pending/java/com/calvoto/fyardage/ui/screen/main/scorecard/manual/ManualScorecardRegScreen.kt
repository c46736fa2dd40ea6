package com.calvoto.fyardage.ui.screen.main.scorecard.manual

import app.scorecard.manual.ActionButtonContent
import app.scorecard.manual.EmptyUnitLambda
import app.scorecard.manual.EmptyUnitThunk
import app.scorecard.manual.NoOpAction3
import app.scorecard.manual.NoOpAction4
import app.scorecard.manual.RoundListUpdateHandler
import app.scorecard.manual.ScorecardActionLauncher
import app.scorecard.manual.ScorecardRegLayout
import app.scorecard.manual.StateUpdateAction
import app.scorecard.manual.UnitOrNullFunction
import actions.ClickActionLambda
import helpers.consumeNavController
import helpers.consumeViewModel
import com.calvoto.fyardage.support.datastore.RoundInfo
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.ui.component.CustomAlertDialog
import com.calvoto.fyardage.ui.component.ScaffoldDefaultUI
import com.calvoto.fyardage.ui.screen.LocalLayoutType
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavHostController
import timber.log.Timber

@Composable
fun ManualScorecardRegScreen(inputOption: String) {
    val viewModel: RootViewModel = consumeViewModel()
    val navController: NavHostController = consumeNavController()
    // Throws if no enclosing provider has set a non-null view model, so this screen must be
    // composed under ManualScorecardNavScreen.
    val scorecardViewModel = localManualScorecardViewModel.current!!
    val coroutineScope = rememberCoroutineScope()
    val context = androidx.compose.ui.platform.LocalContext.current


    val showLoadingBlock: MutableState<Boolean> = remember { mutableStateOf(false) }
    val showSaveCheckPopup: MutableState<Boolean> = remember { mutableStateOf(false) }

    // Remembered without a key, so the mode is fixed for this composition. Any value other than
    // exactly "Detail" gives Simple.
    val scoringMode = remember {
        when (inputOption) {
            "Detail" -> UserPreferences.ScoringMode.Detail
            else -> UserPreferences.ScoringMode.Simple
        }
    }

    // The scorecard UI appears only once roundInfo is non-null. The back handlers and the dialog
    // below still compose before then.
    scorecardViewModel.roundInfo.value?.let { roundInfo ->
        ManualScorecardRegUI(
            roundInfo = roundInfo,
            roundScoreInfoList = scorecardViewModel.scoreCacheList,
            scoringMode = scoringMode,
            defaultScore = viewModel.defaultScore.value,
            defaultPutting = viewModel.defaultPutting.value,
            onUpdate = RoundListUpdateHandler(showLoadingBlock, context),
            onHandleExitAction = ScorecardActionLauncher(
                viewModel = viewModel,
                scope = coroutineScope,
                scorecardViewModel = scorecardViewModel,
                navController = navController,
                actionType = 0 // handleExitAction
            ),
            onHandleSaveAction = ClickActionLambda(
                viewModel = viewModel,
                scope = coroutineScope,
                showLoadingBlock = showLoadingBlock,
                scorecardViewModel = scorecardViewModel,
                navController = navController,
                showSaveCheckPopup = showSaveCheckPopup,
                position = 3 // handleSaveAction
            )
        )
    }

    // The remember key keeps one callback instance across recompositions for the same state
    // holder.
    BackHandler(
        enabled = (showLoadingBlock.value),
        onBack = remember(showSaveCheckPopup) { StateUpdateAction(showSaveCheckPopup, 6) }
    )


    if (showSaveCheckPopup.value) {
        SaveCheckDialog(
            onHandleSaveAction = ScorecardActionLauncher(
                viewModel = viewModel,
                scope = coroutineScope,
                scorecardViewModel = scorecardViewModel,
                navController = navController,
                actionType = 1 // handleSaveAction
            ),
            unitOrNullFunction = remember(showSaveCheckPopup) { StateUpdateAction(showSaveCheckPopup, 7) }
        )
    }

    // This handler is composed after the first one, so it takes back presses whenever both are
    // enabled.
    BackHandler(
        enabled = viewModel.isLoading.value,
        onBack = UnitOrNullFunction.instance
    )
}

@Composable
fun ManualScorecardRegUI(
    roundInfo: RoundInfo,
    roundScoreInfoList: MutableList<RoundScoreInfo>,
    scoringMode: UserPreferences.ScoringMode,
    defaultScore: UserPreferences.Score,
    defaultPutting: Int,
    onUpdate: (List<RoundScoreInfo>) -> Unit,
    onHandleExitAction: (() -> Unit)? = EmptyUnitLambda.instance,
    onHandleSaveAction: (() -> Unit)? = EmptyUnitThunk.instance,
) {

    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    val layoutType = LocalLayoutType.current

    val density = androidx.compose.ui.platform.LocalDensity.current
    val view = androidx.compose.ui.platform.LocalView.current

    // Split the holes into the out course and the in course
    val outCourseList: List<RoundScoreInfo>? = if (roundInfo.outCourseHoleCnt > 0 && roundScoreInfoList.size >= roundInfo.outCourseHoleCnt) {
        roundScoreInfoList.subList(0, roundInfo.outCourseHoleCnt)
    } else null

    // subList returns views backed by roundScoreInfoList. Structural changes to that list
    // invalidate them, so they are rebuilt on every recomposition.
    val inCourseList: List<RoundScoreInfo>? = if (roundScoreInfoList.size > roundInfo.outCourseHoleCnt) {
        roundScoreInfoList.subList(roundInfo.outCourseHoleCnt, roundScoreInfoList.size)
    } else null

    val outCourseCount: Int = outCourseList?.size ?: 0
    val inCourseCount: Int = inCourseList?.size ?: 0
    // Nulls are dropped, so the course pager has 0, 1 or 2 pages.
    val allCourseList: List<List<RoundScoreInfo>> = listOfNotNull(outCourseList, inCourseList)

    Timber.d("allCourseList " + allCourseList.size)

    val pagerState = rememberPagerState(initialPage = 0) {
        allCourseList.size
    }

    // The page count is the larger half, taken from roundInfo rather than the list size. For
    // example, 27 holes with 18 out gives 18, and 18 with 9 out gives 9.
    val pagerStateHoleCnt = rememberPagerState(initialPage = 0) {
        val outCourse = roundInfo.outCourseHoleCnt
        val inCourse = roundInfo.holeCnt - roundInfo.outCourseHoleCnt
        if (outCourse == 0) inCourse else if (inCourse == 0) outCourse else if (outCourse > inCourse) outCourse else inCourse
    }

    // Restarts on every target-page change of the hole pager and cancels any jump still running.
    // scrollToPage moves without animation.
    LaunchedEffect(pagerStateHoleCnt.targetPage) {
        pagerStateHoleCnt.scrollToPage(if (pagerState.targetPage == 0) outCourseCount else 0)
    }

    ScaffoldDefaultUI(
        enableDefaultMainTopContent = true,
        titleContent = {},
        actionButtonsContent = { ActionButtonContent(onExitAction = onHandleExitAction) },
        onHandleSaveAction = onHandleSaveAction,
        content = {
            ScorecardRegLayout(
                layoutType = layoutType,
                longScrollState = scrollState,
                pagerState = pagerState,
                roundScoreInfoList = roundScoreInfoList,
                pagerStateHoleCnt = pagerStateHoleCnt,
                outCourseCount = outCourseCount,
                allCourseList = allCourseList,
                roundInfo = roundInfo,
                coroutineScope = coroutineScope,
                scoringMode = scoringMode,
                inCourseCount = inCourseCount,
                defaultScore = defaultScore,
                defaultPutting = defaultPutting,
                onUpdate = onUpdate
            )
        }
    )
}

@Composable
fun SaveCheckDialog(
    onHandleSaveAction: (() -> Unit)? = NoOpAction3.instance,
    unitOrNullFunction: (() -> Unit)? = NoOpAction4.instance
) {
    CustomAlertDialog(
        content = 2131820784,
        positiveButtonText = 2131821366,
        onPositiveClick = onHandleSaveAction,
        onNegativeClick = unitOrNullFunction,
        customContent = {}
    )
}
