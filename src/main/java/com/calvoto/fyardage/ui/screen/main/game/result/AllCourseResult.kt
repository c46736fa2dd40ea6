/*
 * Shows the end-of-round result screen. Screen reads the current round from the root view model
 * and the score cache and health info from the game view model, then builds the button actions and
 * hands everything to UI. UI splits the per-hole scores into out and in lists and works out
 * totals, average putts and elapsed time. It then lays out a summary card, one score card per
 * course, time and distance, a delete button and a countdown save button. The countdown value is
 * shared by a whole-screen tap handler and CountdownButtonContent, and RoundFinishDialog is a
 * separate flag-icon confirmation dialog.
 */
package com.calvoto.fyardage.ui.screen.main.game.result

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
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
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.calvoto.fyardage.R
import com.calvoto.fyardage.support.datastore.RoundHealthInfo
import com.calvoto.fyardage.support.datastore.RoundInfo
import com.calvoto.fyardage.ui.common.LocaleDateTime
import com.calvoto.fyardage.ui.component.CustomAlertDialog
import com.calvoto.fyardage.ui.component.OneCourseSimpleScoreCard
import com.calvoto.fyardage.ui.screen.main.rounds.detail.tabs.ScoreCardIndex
import com.calvoto.fyardage.ui.screen.main.game.LocalGameNavController
import com.calvoto.fyardage.ui.screen.main.game.LocalGameViewModel

import com.calvoto.fyardage.viewmodel.GameViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo

import com.calvoto.fyardage.ui.screen.LocalRootNavController
import com.calvoto.fyardage.ui.screen.LocalRootViewModel
import app.round.CountdownButtonContent
import app.round.CourseResultIconSingleton
import app.round.CourseFinishAction
import app.round.DeleteLaunchAction
import app.round.LaunchRoundAction

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material3.Icon
import java.time.Duration
import java.time.Instant
import java.time.format.DateTimeFormatter

/**
 * Holds stateless composable functions only; all state comes from composition locals, parameters
 * or remember calls inside them.
 */
object AllCourseResult {
    @Suppress("ktlint:standard:function-naming")
    @Composable
    internal fun Screen() {
        // Root-level view model and navigation controller, read from composition locals like the
        // game ones below.
        val rootViewModel: RootViewModel = LocalRootViewModel.current
        val navController = LocalRootNavController.current
        // Both locals must be provided by the enclosing game host. Outside it, reading them throws.
        val gameViewModel: GameViewModel = LocalGameViewModel.current
        val gameNavController: NavHostController = LocalGameNavController.current

        // Scope tied to this composable's place in the composition, so coroutines launched from
        // the actions are cancelled when the screen leaves it.
        val coroutineScope = rememberCoroutineScope()
        // Read on each composition; while it is null the let below skips UI and the screen draws
        // nothing.
        val roundInfo = rootViewModel.onRoundInfo.value

        // The actions are rebuilt on every recomposition rather than remembered. This save action
        // is also handed to the countdown content inside UI.
        val saveAndFinishAction: () -> Unit =
            LaunchRoundAction(rootViewModel, coroutineScope, gameViewModel, navController, 0)
        val deleteAndFinishAction: () -> Unit =
            DeleteLaunchAction(coroutineScope, rootViewModel, navController)
        // Passed to UI as onClickBackButton.
        val finishAction: () -> Unit =
            CourseFinishAction(gameViewModel, gameNavController, navController)

        roundInfo?.let {
            UI(
                roundInfo = it,
                roundHealthInfo = gameViewModel.onRoundHealthInfo.value,
                roundScoreInfoList = gameViewModel.scoreCacheList,
                onClickSaveAndFinishButton = saveAndFinishAction,
                onClickDeleteAndFinishButton = deleteAndFinishAction,
                onClickBackButton = finishAction,
            )
        }
    }

    @Suppress("ktlint:standard:function-naming")
    @Composable
    internal fun UI(
        roundInfo: RoundInfo,
        roundHealthInfo: RoundHealthInfo?,
        roundScoreInfoList: List<RoundScoreInfo>,
        onClickSaveAndFinishButton: () -> Unit,
        onClickDeleteAndFinishButton: () -> Unit,
        onClickBackButton: () -> Unit,
    ) {
        // Remembered so the countdown survives recomposition; it starts at 30 and goes to
        // CountdownButtonContent, while the whole-screen tap writes -1 into it.
        val saveFinishingTime: MutableIntState = remember { mutableIntStateOf(30) }
        val infiniteTransition = rememberInfiniteTransition(label = "finishDelay")
        // Float that runs linearly from 0 to 360 every 1000 ms and jumps back to 0, repeating
        // forever; handed as a State to the countdown content.
        val rotation = infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 360f,
            animationSpec =
                infiniteRepeatable(
                    animation = tween(1000, easing = LinearEasing),
                    repeatMode = RepeatMode.Restart,
                ),
            label = "finishDelay",
        )

        // Shared with RoundSummaryContent, which uses it to print the round's local date and time.
        val formatter: DateTimeFormatter = LocaleDateTime.divideFullDate12HTimeFormat

        // The first outCourseHoleCnt entries form the out course, e.g. a count of 9 with 18
        // entries gives indices 0 to 8. The result is null when the count is 0 or the list is
        // shorter than the count.
        val outCourse: List<RoundScoreInfo>? =
            if (roundInfo.outCourseHoleCnt > 0 && roundScoreInfoList.size >= roundInfo.outCourseHoleCnt) {
                roundScoreInfoList.subList(0, roundInfo.outCourseHoleCnt)
            } else {
                null
            }
        // Everything after the out holes is the in course, e.g. indices 9 to 17 of 18. With a
        // count of 0 the whole list becomes the in course. If the list is shorter than the count,
        // e.g. 5 entries against 9, both lists are null and no score card is drawn.
        val inCourse: List<RoundScoreInfo>? =
            if (roundScoreInfoList.size > roundInfo.outCourseHoleCnt) {
                roundScoreInfoList.subList(roundInfo.outCourseHoleCnt, roundScoreInfoList.size)
            } else {
                null
            }

        // Unplayed holes score 0, so they add nothing here, and the next line adds par only for
        // holes with a score. Example: scores 5, 4, 0 with pars 4, 3, 4 give score 9, par 7 and
        // +2.
        val totalScore: Int = roundScoreInfoList.sumOf { it.score }
        val totalPar: Int = roundScoreInfoList.filter { it.score > 0 }.sumOf { it.par }
        val scoreToPar = totalScore - totalPar

        // Putts are summed over every hole, but the average divides only by holes with a score.
        // For example, 18 putts over 9 scored holes gives 2.0, and no scored holes gives 0.0
        // instead of dividing by zero.
        val totalPutting: Int = roundScoreInfoList.sumOf { it.putting }
        val holesWithScore = roundScoreInfoList.count { it.score > 0 }
        val averagePutting = if (holesWithScore > 0) totalPutting.toDouble() / holesWithScore else 0.0

        // Whole minutes from the round's start instant to now, worked out during composition, so
        // the value only changes when UI recomposes.
        val durationTime =
            Duration
                .between(roundInfo.getInstantOfRoundDate(), Instant.now())
                .toMinutes()

        Box(
            contentAlignment = Alignment.TopCenter,
            modifier =
                Modifier
                    .fillMaxSize()
                    // A tap anywhere stops the countdown, so the round is not saved by itself.
                    .clickable { saveFinishingTime.intValue = -1 },
        ) {
            // Caps the content at 400 dp wide so it stays a centred column on wide screens.
            Column(
                modifier =
                    Modifier
                        .widthIn(max = 400.dp)
                        .padding(Dp(16.0f)),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(modifier = Modifier.height(Dp(24.0f)))

                Text(
                    text = stringResource(id = R.string.round_finish_title),
                    textAlign = TextAlign.Center,
                    style =
                        MaterialTheme.typography.titleLarge.copy(
                            fontWeight = FontWeight.Medium,
                        ),
                )

                Spacer(modifier = Modifier.height(Dp(16.0f)))

                // The weight lets this middle column take whatever height is left between the
                // title and the buttons at the bottom.
                Column(
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(16.dp),
                    ) {
                        RoundSummaryContent(
                            roundInfo = roundInfo,
                            formatter = formatter,
                            totalScore = totalScore,
                            scoreToPar = scoreToPar,
                            totalPutting = totalPutting,
                            averagePutting = averagePutting,
                        )
                    }

                    Spacer(modifier = Modifier.height(Dp(24.0f)))

                    // Hole numbers continue from the out course into the in course
                    var startHoleNumber = 1
                    // The list itself picks the course name: the out list takes the out name and
                    // the in list takes the in name.
                    listOfNotNull(outCourse, inCourse).forEachIndexed { index, scoreList ->
                        val endHoleNumber = startHoleNumber + scoreList.size
                        // End-exclusive range, e.g. 9 out holes give 1..<10 (holes 1 to 9), and
                        // the in course then starts at 10 and gives 10..<19.
                        val holeRange = startHoleNumber..<endHoleNumber
                        // Uses a reference check (===) against the out list, so the choice does
                        // not depend on list contents; a null preferred name shows as an empty
                        // string.
                        val courseName =
                            (if (scoreList === outCourse) roundInfo.preferredOutCourseName else roundInfo.preferredInCourseName) ?: ""
                        Text(text = courseName)
                        Spacer(modifier = Modifier.height(8.dp))

                        OneCourseSimpleScoreCard(scoreList, holeRange, true, false)

                        // Extra gap only after the first card drawn, which is the in course when
                        // the out list is null.
                        if (index == 0) Spacer(modifier = Modifier.height(10.dp))
                        // Carries the numbering forward so the second card continues where the
                        // first ended.
                        startHoleNumber = endHoleNumber
                    }

                    Spacer(modifier = Modifier.height(Dp(16.0f)))

                    ScoreCardIndex()

                    Spacer(modifier = Modifier.height(Dp(16.0f)))

                    Row(
                        modifier = Modifier.fillMaxWidth().padding(8.dp),
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        // Minutes shown as hours and minutes, e.g. 135 minutes gives "02:15"; past
                        // 99 hours the hour field simply widens.
                        val timeText = "%02d:%02d".format(durationTime / 60, durationTime % 60)
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center,
                            modifier = Modifier.weight(1f),
                        ) {
                            Text(
                                text = stringResource(R.string.caddy_log_format_title_time),
                                style =
                                    MaterialTheme.typography.bodyMedium.copy(
                                        color = Color.Gray,
                                    ),
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            Text(
                                text = timeText,
                                style =
                                    MaterialTheme.typography.bodyMedium.copy(
                                        color = MaterialTheme.colorScheme.primary,
                                        fontWeight = FontWeight.Bold,
                                    ),
                            )
                        }

                        Spacer(modifier = Modifier.width(4.dp))
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center,
                            modifier = Modifier.weight(1f),
                        ) {
                            Text(
                                text = stringResource(R.string.caddy_log_format_title_distance),
                                style =
                                    MaterialTheme.typography.bodyMedium.copy(
                                        color = Color.Gray,
                                    ),
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            // Treats totalDistance as metres and shows kilometres with one
                            // decimal, e.g. 6543 gives "6.5km". When the health info or its
                            // distance is null, 0.0 is shown.
                            Text(
                                text = "%.1fkm".format(roundHealthInfo?.totalDistance?.div(1000.0) ?: 0.0),
                                style =
                                    MaterialTheme.typography.bodyMedium.copy(
                                        color = MaterialTheme.colorScheme.primary,
                                        fontWeight = FontWeight.Bold,
                                    ),
                            )
                        }
                    }
                }

                Spacer(modifier = Modifier.height(32.dp))
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Square 40 dp button that runs the delete-and-finish action, with its icon
                    // drawn by CourseResultIconSingleton.
                    FilledTonalButton(
                        modifier = Modifier.size(40.dp),
                        shape = RoundedCornerShape(8.dp),
                        onClick = onClickDeleteAndFinishButton,
                        colors = ButtonDefaults.filledTonalButtonColors(containerColor = Color.DarkGray, contentColor = Color.White),
                        contentPadding = PaddingValues(8.dp),
                    ) {
                        CourseResultIconSingleton()
                    }
                    Spacer(Modifier.width(24.dp))
                    // Save button; its content gets the countdown state, the same save action and
                    // the rotation value.
                    FilledTonalButton(
                        modifier = Modifier.width(220.dp),
                        onClick = onClickSaveAndFinishButton,
                        colors = ButtonDefaults.filledTonalButtonColors(containerColor = Color.DarkGray, contentColor = Color.White),
                    ) {
                        CountdownButtonContent(saveFinishingTime, onClickSaveAndFinishButton, rotation)
                    }
                }

                Spacer(modifier = Modifier.height(Dp(24.0f)))
            }
        }
    }

    /**
     * Defaults are no-ops, so the dialog can be shown without callbacks. Confirming calls
     * okAction, dismissing calls dismissCallback, and the trailing block supplies the flag icon as
     * the dialog content.
     */
    @Suppress("ktlint:standard:function-naming")
    @Composable
    fun RoundFinishDialog(
        okAction: () -> Unit = {},
        dismissCallback: () -> Unit = {},
    ) = CustomAlertDialog(
        titleRes = R.string.round_finish,
        onConfirmRequest = okAction,
        onDismissRequest = dismissCallback,
    ) {
        Icon(Icons.Filled.Flag, contentDescription = null)
    }

    /** The round's club, date, score against par and putts, as the result cards show them. */
    @Composable
    internal fun RoundSummaryContent(
        roundInfo: RoundInfo,
        formatter: DateTimeFormatter,
        totalScore: Int,
        scoreToPar: Int,
        totalPutting: Int,
        averagePutting: Double,
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text = roundInfo.preferredClubName, style = MaterialTheme.typography.titleMedium)
            // Shows the round date in local time, using the formatter passed in by the caller.
            Text(
                text = formatter.format(roundInfo.getLocalDateTimeOfRoundDate()),
                style = MaterialTheme.typography.bodySmall.copy(color = Color.Gray),
            )
            Spacer(modifier = Modifier.height(8.dp))
            Row {
                // A plus sign is added only for a positive difference; a negative one keeps its
                // own minus and even par shows "(0)". For example, 85 against par 72 reads "85
                // (+13)".
                Text(text = "${stringResource(R.string.score)} $totalScore (${if (scoreToPar > 0) "+" else ""}$scoreToPar)")
                Spacer(modifier = Modifier.width(16.dp))
                // Total putts followed by the per-scored-hole average rounded to one decimal, e.g.
                // 32 putts averaging 1.78 shows "32 (1.8)".
                Text(text = "${stringResource(R.string.putt_name)} $totalPutting (${"%.1f".format(averagePutting)})")
            }
        }
    }
}
