/*
 * Shows the summary screen after the out course of a round is finished. Screen reads the current
 * round from the root view model and the game state from the game view model through composition
 * locals. It wraps the navigation controllers and a coroutine scope into click-action objects and
 * hands everything to UI. UI derives the totals from the cached hole scores and lays out the
 * summary card, the out-course scorecard, elapsed time, distance and the finish buttons. Nothing
 * is drawn while the root view model holds no round. RoundFinishDialog is a separate confirmation
 * dialog that shows only a title.
 */
package com.calvoto.fyardage.ui.screen.main.game.result

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.calvoto.fyardage.R
import com.calvoto.fyardage.support.datastore.RoundHealthInfo
import com.calvoto.fyardage.support.datastore.RoundInfo
import com.calvoto.fyardage.ui.common.LocaleDateTime
import com.calvoto.fyardage.ui.component.CustomAlertDialog
import com.calvoto.fyardage.ui.component.GradientTonalSmallButton
import com.calvoto.fyardage.ui.component.OneCourseSimpleScoreCard
import com.calvoto.fyardage.ui.screen.main.rounds.detail.tabs.ScoreCardIndex
import com.calvoto.fyardage.ui.screen.main.game.LocalGameNavController
import com.calvoto.fyardage.ui.screen.main.game.LocalGameViewModel

import com.calvoto.fyardage.viewmodel.GameViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo

import app.round.DeleteLaunchAction
import app.round.FinishCourseAction
import app.round.LaunchRoundAction
import app.round.NavigateToWaitingAction
import app.round.NoOpAction
import app.round.NoOpUnitAction
import app.round.OutCourseResultIconSingleton
import app.round.OutCourseResultTextSingleton

import com.calvoto.fyardage.ui.screen.LocalRootNavController
import com.calvoto.fyardage.ui.screen.LocalRootViewModel
import java.time.Duration
import java.time.Instant

/**
 * Groups the out-course result composables and holds no state of its own.
 */
object OutCourseResult {

    /**
     * Entry composable: it gathers its inputs from composition locals and passes them to UI, so it
     * must run under the providers of both the root and the game navigation.
     */
    @Composable
    internal fun Screen() {
        val rootViewModel: RootViewModel = LocalRootViewModel.current
        val rootNavHostController: NavHostController = LocalRootNavController.current
        
        // Reading these throws during composition unless this screen is hosted where
        // LocalGameViewModel and LocalGameNavController are provided.
        val gameViewModel: GameViewModel = LocalGameViewModel.current
        val navController: NavHostController = LocalGameNavController.current
        
        // Tied to this composition, so any work the actions launch in this scope is cancelled once
        // Screen leaves the composition.
        val coroutineScope = rememberCoroutineScope()
        
        // Read once per composition; while it is null the let block below is skipped and the
        // screen stays empty.
        val roundInfo = rootViewModel.onRoundInfo.value
        
        // Each click handler is an action object built here from the controllers, view models and
        // scope, so UI only invokes callbacks and never touches navigation itself.
        roundInfo?.let { roundIt ->
            UI(
                roundInfo = roundIt,
                onRoundHealthInfo = gameViewModel.onRoundHealthInfo.value,
                roundScoreInfoList = gameViewModel.scoreCacheList,
                onClickStartInCourseButton = NavigateToWaitingAction(navController),
                onClickSaveAndFinishButton = LaunchRoundAction(rootViewModel, coroutineScope, gameViewModel, rootNavHostController, 0),
                onClickDeleteAndFinishButton = DeleteLaunchAction(rootViewModel, coroutineScope, rootNavHostController),
                onClickBackButton = FinishCourseAction(gameViewModel, navController)
            )
        }
    }
    
    /**
     * Receives all data and callbacks as parameters and reads no composition locals, so it can be
     * composed with any inputs.
     */
    @Composable
    internal fun UI(
        roundInfo: RoundInfo,
        onRoundHealthInfo: RoundHealthInfo?,
        roundScoreInfoList: List<RoundScoreInfo>,
        onClickStartInCourseButton: () -> Unit,
        onClickSaveAndFinishButton: () -> Unit,
        onClickDeleteAndFinishButton: () -> Unit,
        @Suppress("UNUSED_PARAMETER") onClickBackButton: () -> Unit
    ) {
        val locale = LocaleDateTime.divideFullDate12HTimeFormat
        // The scorecard shows only when the out course has holes and the cache covers them. For
        // example, 9 out-course holes with 18 cached entries gives the first 9. With only 5
        // entries the result is null and the scorecard section is hidden.
        val scoreBoardList = if (roundInfo.outCourseHoleCnt > 0 && roundScoreInfoList.size >= roundInfo.outCourseHoleCnt) {
            roundScoreInfoList.subList(0, roundInfo.outCourseHoleCnt)
        } else null
        
        // Totals run over the whole cached list, not just the out-course slice.
        val totalScore = roundScoreInfoList.sumOf { it.score }
        // Par counts only holes with a score above zero. For example, scores 4, 5, 0 against par
        // 4, 4, 4 give a total of 9 and a par of 8, so strokeCount is +1.
        val parCount = roundScoreInfoList.filter { it.score > 0 }.sumOf { it.par }
        // Score relative to par, counting only holes that were played
        val strokeCount = totalScore - parCount
        val putting = roundScoreInfoList.sumOf { it.putting }
        // Total putts divided by the number of played holes. For example, putts 2, 1, 0 over two
        // played holes give 1.5. With no played hole it falls back to 0.0 instead of dividing by
        // zero.
        val avgPutting = if (roundScoreInfoList.count { it.score > 0 } > 0) putting.toDouble() / roundScoreInfoList.count { it.score > 0 } else 0.0
        // Measured from the round start to the moment of composition, so the shown time changes
        // only when the screen recomposes.
        val duration = Duration.between(roundInfo.getInstantOfRoundDate(), Instant.now())
        
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopCenter
        ) {
            // Caps the content at 400dp and keeps it centered at the top of the full-size Box.
            Column(
                modifier = Modifier
                    .widthIn(max = 400.dp)
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The weight makes this header take whatever height the other children leave, and
                // the title and button are centered inside it.
                Column(
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = stringResource(com.calvoto.fyardage.R.string.pile_saved_finish),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleLarge.copy(
                            fontWeight = FontWeight.Medium
                        ),
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    // Invokes the start-in-course callback, which Screen wires to navigation
                    // toward the waiting step.
                    GradientTonalSmallButton(
                        onClick = onClickStartInCourseButton
                    ) { OutCourseResultTextSingleton() }
                    Spacer(modifier = Modifier.height(16.dp))
                }
                
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(16.dp)
                ) {
                    // Arguments are positional, so their order must match the parameter order of
                    // RoundSummaryContent.
                    AllCourseResult.RoundSummaryContent(
                        roundInfo,
                        locale,
                        totalScore,
                        strokeCount,
                        putting,
                        avgPutting
                    )
                }
                
                Spacer(modifier = Modifier.height(24.dp))
                
                // Drawn only when scoreBoardList is non-null. A missing course name shows as blank
                // text, and the range labels holes 1 through outCourseHoleCnt.
                scoreBoardList?.let {
                    Text(text = roundInfo.preferredOutCourseName ?: "")
                    Spacer(modifier = Modifier.height(8.dp))
                    OneCourseSimpleScoreCard(it, IntRange(1, roundInfo.outCourseHoleCnt), true)
                }
                
                Spacer(modifier = Modifier.height(16.dp))
                ScoreCardIndex()
                Spacer(modifier = Modifier.height(16.dp))
                Row(
                    modifier = Modifier.fillMaxWidth().padding(8.dp),
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Row(
                        modifier = Modifier.weight(1f),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center,
                    ) {
                        Text(
                            text = stringResource(com.calvoto.fyardage.R.string.elapsed_time),
                            style = MaterialTheme.typography.bodyMedium.copy(color = Color.Gray),
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        // Shows hours and minutes. For example, 135 minutes gives "02:15". Hours
                        // are not capped, so 100 hours or more prints three digits. The digits
                        // follow the default locale.
                        Text(
                            text = String.format(
                                "%02d:%02d",
                                duration.toMinutes() / 60,
                                duration.toMinutes() % 60
                            ),
                            style = MaterialTheme.typography.bodyMedium.copy(
                                color = MaterialTheme.colorScheme.primary,
                                fontWeight = FontWeight.Bold,
                            ),
                        )
                    }
                    Spacer(modifier = Modifier.width(4.dp))
                    Row(
                        modifier = Modifier.weight(1f),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center,
                    ) {
                        Text(
                            text = stringResource(com.calvoto.fyardage.R.string.distance),
                            style = MaterialTheme.typography.bodyMedium.copy(color = Color.Gray),
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        // The distance is divided by 1000 for the km label. For example, 12500
                        // gives "12.5km". A null health info or distance shows 0.0km, and the
                        // decimal separator follows the default locale.
                        Text(
                            text = String.format("%.1fkm", onRoundHealthInfo?.totalDistance?.div(1000.0) ?: 0.0),
                            style = MaterialTheme.typography.bodyMedium.copy(
                                color = MaterialTheme.colorScheme.primary,
                                fontWeight = FontWeight.Bold
                            ),
                        )
                    }
                }
                
                Spacer(modifier = Modifier.height(32.dp))
                
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // This 40dp icon-only button triggers delete-and-finish and sits to the left
                    // of the wider save button.
                    FilledTonalButton(
                        onClick = onClickDeleteAndFinishButton,
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.filledTonalButtonColors(
                            containerColor = Color.DarkGray,
                            contentColor = Color.White,
                        ),
                        contentPadding = PaddingValues(8.dp),
                        modifier = Modifier.size(40.dp),
                    ) { OutCourseResultIconSingleton() }
                    Spacer(modifier = Modifier.width(24.dp))
                    // Triggers save-and-finish, wired in Screen to the round launch action.
                    FilledTonalButton(
                        onClick = onClickSaveAndFinishButton,
                        modifier = Modifier.width(220.dp),
                        colors = ButtonDefaults.filledTonalButtonColors(
                            containerColor = Color.DarkGray,
                            contentColor = Color.White,
                        )
                    ) { Text(text = stringResource(R.string.scorecard_save)) }
                }
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }

    /**
     * The defaults are shared action objects, so callers can omit either handler. The empty
     * content lambda leaves the dialog with only its title and the dismiss and confirm requests.
     */
    @Composable
    fun RoundFinishDialog(
        onDismiss: () -> Unit = NoOpAction,
        onConfirm: () -> Unit = NoOpUnitAction
    ) {
        CustomAlertDialog(
            titleRes = R.string.pile_save_finish_title,
            onDismissRequest = onDismiss,
            onConfirmRequest = onConfirm
        ) { }
    }
}
