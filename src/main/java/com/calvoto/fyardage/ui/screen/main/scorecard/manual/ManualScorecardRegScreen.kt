/*
 * Shows score entry for one manual round and routes its exit and save actions.
 * ManualScorecardRegScreen reads the round and its score list from the scorecard view model in a
 * composition local. It keeps two flags and hands callbacks to ManualScorecardRegUI. That function
 * splits the scores into out and in course cards and drives two pagers, one per hole and one per
 * card, which an effect keeps in step. SaveCheckDialog asks before saving while the
 * showLoadingBlock flag is set.
 */
package com.calvoto.fyardage.ui.screen.main.scorecard.manual

import app.scorecard.manual.ActionButtonContent
import app.scorecard.manual.AllCourseHoleCountProvider
import app.scorecard.manual.CollectPagerPage
import app.scorecard.manual.EmptyUnitLambda
import app.scorecard.manual.EmptyUnitThunk
import app.scorecard.manual.NoOpAction3
import app.scorecard.manual.NoOpAction4
import app.scorecard.manual.RoundListUpdateHandler
import app.scorecard.manual.ScorecardActionLauncher
import app.scorecard.manual.ScorecardRegLayout
import app.scorecard.manual.DismissOptionDialog
import app.scorecard.manual.NoOpAction
import com.calvoto.fyardage.ui.screen.LocalRootNavController
import com.calvoto.fyardage.ui.screen.LocalRootViewModel
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import com.calvoto.fyardage.R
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
    val viewModel: RootViewModel = LocalRootViewModel.current
    val navController: NavHostController = LocalRootNavController.current
    // The !! throws if the local holds null, so this screen relies on a provider above it, such as
    // ManualScorecardNavScreen's.
    val scorecardViewModel = LocalManualScorecardViewModel.current!!
    val coroutineScope = rememberCoroutineScope()
    val context = androidx.compose.ui.platform.LocalContext.current


    // Nothing in this function sets this flag to true; it is handed to RoundListUpdateHandler.
    // While it is true, the save action and the back key open the confirm dialog instead of acting
    // at once.
    val showLoadingBlock: MutableState<Boolean> = remember { mutableStateOf(false) }
    val showSaveCheckPopup: MutableState<Boolean> = remember { mutableStateOf(false) }

    // Worked out once when the screen enters composition: "Detail" gives Detail mode and any other
    // value gives Simple. With no key, a later inputOption is not read again.
    val scoringMode = remember {
        when (inputOption) {
            "Detail" -> UserPreferences.ScoringMode.Detail
            else -> UserPreferences.ScoringMode.Simple
        }
    }

    // While roundInfo is null no entry UI is drawn, but the back handlers and the dialog below are
    // still composed.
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
            // Back with changed scores asks first; with none the round, still empty, is deleted.
            onHandleSaveAction = {
                if (showLoadingBlock.value) {
                    showSaveCheckPopup.value = true
                } else {
                    // The launcher is built and invoked on the spot with actionType 1, unlike the
                    // exit launcher, which is passed uncalled with 0.
                    ScorecardActionLauncher(viewModel, coroutineScope, scorecardViewModel, navController, 1)()
                }
            }
        )
    }

    // Back opens the dialog only while the flag is true; otherwise the press passes to other
    // handlers or normal navigation.
    BackHandler(
        enabled = (showLoadingBlock.value),
        onBack = { showSaveCheckPopup.value = true }
    )


    if (showSaveCheckPopup.value) {
        // The dismiss object is remembered with the state holder as its key, so the same instance
        // is reused across recompositions while that holder stays the same.
        SaveCheckDialog(
            onHandleSaveAction = ScorecardActionLauncher(
                viewModel = viewModel,
                scope = coroutineScope,
                scorecardViewModel = scorecardViewModel,
                navController = navController,
                actionType = 0 // handleSaveAction
            ),
            unitOrNullFunction = remember(showSaveCheckPopup) { DismissOptionDialog(showSaveCheckPopup) }
        )
    }

    // This handler is composed after the dialog's handler. The back dispatcher asks the latest
    // enabled callback first, so while isLoading is true back presses go to NoOpAction instead.
    BackHandler(
        enabled = viewModel.isLoading.value,
        onBack = NoOpAction
    )
}

/**
 * Draws score entry from a flat score list in hole order: the first outCourseHoleCnt entries form
 * the out course and the rest form the in course.
 */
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

    // Split the holes into the out course and the in course
    val outCourseList: List<RoundScoreInfo>? = if (roundInfo.outCourseHoleCnt > 0 && roundScoreInfoList.size >= roundInfo.outCourseHoleCnt) {
        // Example: with outCourseHoleCnt 9 and 18 scores, out gets indices 0 to 8 and in gets 9 to
        // 17, giving two course cards. subList returns views backed by roundScoreInfoList, not
        // copies.
        roundScoreInfoList.subList(0, roundInfo.outCourseHoleCnt)
    } else null

    // With outCourseHoleCnt 0 and 9 scores, out is null and in holds all 9, so there is one card
    // and outCourseCount is 0. With 9 out holes but only 5 scores, both are null and the card
    // pager has no pages.
    val inCourseList: List<RoundScoreInfo>? = if (roundScoreInfoList.size > roundInfo.outCourseHoleCnt) {
        roundScoreInfoList.subList(roundInfo.outCourseHoleCnt, roundScoreInfoList.size)
    } else null

    val outCourseCount: Int = outCourseList?.size ?: 0
    val inCourseCount: Int = inCourseList?.size ?: 0
    val allCourseList: List<List<RoundScoreInfo>> = listOfNotNull(outCourseList, inCourseList)

    Timber.d("allCourseList " + allCourseList.size)

    // The page count lambda reads allCourseList, giving one page for each non-null half, so zero
    // to two pages.
    val pagerState = rememberPagerState(initialPage = 0) {
        allCourseList.size
    }

    // One page a hole of the round: the out course's holes first, then the in course's.
    val pagerStateHoleCnt = rememberPagerState(initialPage = 0, pageCount = AllCourseHoleCountProvider(roundInfo))

    // The score card pager follows the hole shown: the out course's card up to its last hole,
    // then the in course's.
    LaunchedEffect(pagerStateHoleCnt, pagerState) {
        // The effect is keyed on the two pager states only, so it restarts when either one is
        // replaced. outCourseCount is the value captured when it started.
        CollectPagerPage(pagerStateHoleCnt, outCourseCount, pagerState)
    }

    // A null exit or save action becomes an empty lambda, so that button or navigation callback
    // then does nothing. ScorecardRegLayout is built with both pagers, the split point and the
    // lists, then called with the scaffold's content parameter.
    ScaffoldDefaultUI(
        visible = true,
        title = {},
        topBarContent = { ActionButtonContent(onClick = onHandleExitAction ?: {}) },
        onNavigate = onHandleSaveAction ?: {},
        content = {
            ScorecardRegLayout(
                layoutType = layoutType,
                scrollState = scrollState,
                scorePagerState = pagerState,
                roundScores = roundScoreInfoList,
                coursePagerState = pagerStateHoleCnt,
                splitPage = outCourseCount,
                holeGroups = allCourseList,
                roundInfo = roundInfo,
                scope = coroutineScope,
                scoringMode = scoringMode,
                secondCourseHoleCount = inCourseCount,
                scoreType = defaultScore,
                defaultPutting = defaultPutting,
                onScoresChanged = onUpdate
            )(it)
        }
    )
}

/**
 * Confirm runs the save action, or nothing when it is null. The dismiss callback is passed on as
 * given, null included.
 */
@Composable
fun SaveCheckDialog(
    onHandleSaveAction: (() -> Unit)? = NoOpAction3,
    unitOrNullFunction: (() -> Unit)? = NoOpAction4
) {
    CustomAlertDialog(
        titleRes = null,
        confirmTextRes = R.string.scorecard_manual_save,
        onConfirmRequest = onHandleSaveAction ?: {},
        onDismissRequest = unitOrNullFunction,
        content = { Text(stringResource(R.string.dialog_confirm_save)) }
    )
}
