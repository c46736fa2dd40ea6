/*
 * Builds the pieces of a finished round's review screen: the pager page with a hole's map, the
 * cards over it, the edit, save and cancel buttons, and the sheets that list the holes, show the
 * score and pick a club. The state lives with the caller and is passed in as values with setters:
 * editing, unsaved changes, the selected shot and whether the cards are visible. Shots are added
 * or moved only while editing, and each such change sets the changes flag, which decides whether
 * save and cancel open a confirm dialog or simply leave editing.
 */
package com.calvoto.fyardage.ui.screen.main.rounds.detail.tabs

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R
import com.calvoto.fyardage.support.datastore.RoundInfo
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.support.matrix.AppLocation
import com.calvoto.fyardage.ui.component.RoundRalneDexView
import com.calvoto.fyardage.viewmodel.GameViewModel
import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo
import com.valtatix.dorravel.serverlib.cache.RoundShotInfo
import com.valtatix.dorravel.serverlib.model.user.UserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * One page of the round's hole maps: the played hole's map with its shots. A tap on a shot opens
 * the shot menu; a tap elsewhere shows or hides the cards over the map.
 */
@Composable
fun RoundRalneDexPagerContent(
    page: Int,
    mapType: UserPreferences.MapType,
    mapReady: MutableState<Boolean>,
    holes: List<GameViewModel.RoundHoleInfo>?,
    roundShotInfoList: SnapshotStateList<RoundShotInfo>,
    nestedScrollConnection: NestedScrollConnection,
    isEditing: Boolean,
    onHoleShot: ((Int, AppLocation) -> Unit)?,
    onShotMenu: (Int, Int) -> Unit,
    onHoleShotMove: ((Int, Int, AppLocation) -> Unit)?,
    hasChanges: Boolean,
    setHasChanges: (Boolean) -> Unit,
    selectedShotIndex: Int,
    setSelectedShotIndex: (Int) -> Unit,
    visible: Boolean,
    setVisible: (Boolean) -> Unit,
    unit: UserPreferences.Unit,
    context: Context,
) {
    // With no holes or no hole for this page nothing is drawn, and mapReady is not set either.
    val hole = holes?.getOrNull(page) ?: return
    // A new false state on each page, so this map never uses GPS.
    val useGps = remember { mutableStateOf(false) }
    // The map keeps its first tap handlers, so they read the editing state as it is now
    val editing by rememberUpdatedState(isEditing)
    // The map takes the taps itself, so a tap is seen on its way down, before the map gets it.
    Column(Modifier.pointerInput(visible) {
        // Watching on the Initial pass sees the press before the map but does not consume it, so
        // the map still handles the same tap.
        awaitEachGesture {
            awaitFirstDown(pass = PointerEventPass.Initial)
            // Only a press that ends in a lift toggles the cards; waitForUpOrCancellation gives
            // null when the press is cancelled, leaves the bounds or is consumed, and then nothing
            // changes. Keying pointerInput on visible restarts the loop, so it never toggles a
            // stale value.
            if (waitForUpOrCancellation(PointerEventPass.Initial) != null) setVisible(!visible)
        }
    }) {
        RoundRalneDexView(
            appMode = page,
            unit = unit,
            mapType = mapType,
            useSlope = UserPreferences.UseSlope.Off,
            ipTo = false,
            ipFrom = false,
            ipEndToGreen = false,
            useGps = useGps,
            isFirstDrawMap = !mapReady.value,
            isEndedHole = true,
            isFinishedRound = true,
            locationRef = null,
            roundHoleInfo = hole,
            roundShotInfoList = roundShotInfoList,
            nestedScrollConnection = nestedScrollConnection,
            selectedIpFrom = selectedShotIndex,
            onSatelliteRalneDex = { holeIndex, location ->
                if (editing) {
                    // Outside editing the tap is ignored; with a null callback the change is still
                    // flagged.
                    onHoleShot?.invoke(holeIndex, location)
                    setHasChanges(true)
                }
            },
            onClickIp = { holeIndex, shotIndex, location ->
                if (editing) {
                    onHoleShotMove?.invoke(holeIndex, shotIndex, location)
                    // Minus one clears the selection once the shot has been moved.
                    setSelectedShotIndex(-1)
                    setHasChanges(true)
                }
            },
            onClickDistanceShotInfo = { shot -> onShotMenu(page, roundShotInfoList.indexOf(shot)) },
        )
    }
    // Set during composition, so only the first composition of a page passes isFirstDrawMap as
    // true.
    mapReady.value = true
}

/** The hole number (opens the hole list) and the round's score against par (opens the score). */
@Composable
fun RalneDexOverlayContent(
    boxScope: BoxScope,
    setShowHoleSheet: (Boolean) -> Unit,
    setShowScoreSheet: (Boolean) -> Unit,
    holes: List<GameViewModel.RoundHoleInfo>?,
    pagerState: PagerState,
    editedScore: Int,
    overPar: Int,
) {
    val hole = holes?.getOrNull(pagerState.currentPage)
    Row(
        modifier = with(boxScope) { Modifier.align(Alignment.TopCenter) }.fillMaxWidth().padding(8.dp),
        horizontalArrangement = Arrangement.Center,
    ) {
        OverlayCard(onClick = { setShowHoleSheet(true) }) {
            // Falls back to the page number when the hole or its number is missing: page 0 shows
            // 1.
            Text(stringResource(R.string.cd_hole_label) + " ${hole?.holeInfo?.holeNumber ?: (pagerState.currentPage + 1)}")
        }
        OverlayCard(onClick = { setShowScoreSheet(true) }) {
            // Only a positive value gets a sign added: 74 and 2 show "74 (+2)", while 0 and -1
            // show "(0)" and "(-1)".
            Text("$editedScore (${if (overPar > 0) "+$overPar" else "$overPar"})")
        }
    }
}

@Composable
private fun OverlayCard(onClick: () -> Unit, content: @Composable () -> Unit) {
    Card(
        onClick = onClick,
        modifier = Modifier.padding(4.dp),
        shape = RoundedCornerShape(50),
        colors = CardDefaults.cardColors(containerColor = Color.Black, contentColor = Color.White),
    ) {
        Row(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) { content() }
    }
}

/** The shown hole's number (the pager's page holds its index) and its score, for the cards' labels. */
internal fun holeNumberValue(editedHole: MutableState<Int>) = editedHole.value + 1
/**
 * Reads the state's current value as it is.
 */
internal fun scoreValue(changed: MutableState<Int>) = changed.value

/** Edit starts moving shots; while editing, save asks to keep the changes, cancel to discard them. */
@Composable
fun RalneDexAnimatedContent(
    isEditing: Boolean,
    setIsEditing: (Boolean) -> Unit,
    onClose: (() -> Unit)?,
    onSelect: ((Int) -> Unit)?,
    pagerState: PagerState,
    hasChanges: Boolean,
    setShowDialogConfirm: (Boolean) -> Unit,
    setShowDialogRevert: (Boolean) -> Unit,
) {
    if (!isEditing) {
        // The current page is handed to onSelect before editing begins.
        FilledTonalButton(onClick = {
            onSelect?.invoke(pagerState.currentPage)
            setIsEditing(true)
        }) { Text(stringResource(R.string.scd_edit)) }
    } else {
        Row {
            // Without changes both buttons just leave editing and call onClose, with no dialog.
            FilledTonalButton(onClick = {
                if (hasChanges) setShowDialogRevert(true) else { setIsEditing(false); onClose?.invoke() }
            }) { Text(stringResource(R.string.cancel)) }
            FilledTonalButton(onClick = {
                if (hasChanges) setShowDialogConfirm(true) else { setIsEditing(false); onClose?.invoke() }
            }) { Text(stringResource(R.string.save)) }
        }
    }
}

/** The round's holes; a tap shows that hole's map. */
@Composable
fun RoundSelectorSheetContent(
    roundInfo: RoundInfo,
    pagerState: PagerState,
    coroutineScope: CoroutineScope,
    setShowSheet: (Boolean) -> Unit,
    sheetState: SheetState,
) {
    Column(Modifier.padding(16.dp)) {
        // One row per pager page, numbered from the page index rather than from the course's hole
        // numbers.
        repeat(pagerState.pageCount) { page ->
            Text(
                text = stringResource(R.string.cd_hole_label) + " ${page + 1}",
                modifier = Modifier.fillMaxWidth().clickable {
                    // hide suspends until the sheet has slid away, so the sheet is removed only
                    // after the page has changed and the sheet is hidden.
                    coroutineScope.launch {
                        pagerState.scrollToPage(page)
                        sheetState.hide()
                        setShowSheet(false)
                    }
                }.padding(12.dp),
            )
        }
    }
}

/** The shown hole's score, putts, bunker shots and penalties. */
@Composable
fun ColumnScope.RoundScoreSheetContent2(
    defaultScoringMode: UserPreferences.ScoringMode,
    defaultScore: UserPreferences.Score,
    holeIndex: Int,
    pagerState: PagerState,
    roundInfo: RoundInfo,
    roundScoreInfoList: List<RoundScoreInfo>,
    context: Context,
    coroutineScope: CoroutineScope,
    onSyncRecord: () -> Flow<Boolean>,
    sheetState: SheetState,
    editedHole: Int,
    changed: Int,
    setSheetVisible: (Boolean) -> Unit,
) {
    // Uses editedHole, not the pager's page; an index outside the list shows nothing.
    val score = roundScoreInfoList.getOrNull(editedHole) ?: return
    Column(Modifier.padding(16.dp)) {
        Text(stringResource(R.string.cd_hole_label) + " ${score.courseHoleNo}  Par ${score.par}")
        Text(stringResource(R.string.cd_score_label) + " ${score.score}  Putts ${score.putting}")
        // Bunker shots and penalties appear only in the Detail scoring mode.
        if (defaultScoringMode == UserPreferences.ScoringMode.Detail) {
            Text("Bunker ${score.bunker}  Penalty ${score.penalty}")
        }
    }
}

/** The user's clubs; the chosen one is set on the selected shot. */
@Composable
fun ClubSuggestSelectedHandler(
    selectedRoundShotInfo: RoundShotInfo?,
    info: UserInfo?,
    context: Context,
    roundShotInfoList: SnapshotStateList<RoundShotInfo>,
    coroutineScope: CoroutineScope,
    sheetState: SheetState,
    setSheetVisibility: (Boolean) -> Unit,
) {
    Column(Modifier.padding(16.dp)) {
        // A null user or empty club list leaves the sheet empty; the club that matches the
        // selected shot's clubId is drawn in the highlight color.
        info?.clubs.orEmpty().forEach { club ->
            Text(
                text = club.clubName,
                color = if (club.clubId == selectedRoundShotInfo?.clubId) Color(0xFFFF9800) else Color.White,
                modifier = Modifier.fillMaxWidth().clickable {
                    // indexOf gives -1 when no shot is selected or it is no longer in the list;
                    // then no shot changes, but the sheet still closes.
                    val index = roundShotInfoList.indexOf(selectedRoundShotInfo)
                    // Writing a copy into the snapshot list replaces the element, so composables
                    // that read the list are redrawn.
                    if (index >= 0) roundShotInfoList[index] = roundShotInfoList[index].copy(clubId = club.clubId)
                    coroutineScope.launch {
                        sheetState.hide()
                        setSheetVisibility(false)
                    }
                }.padding(12.dp),
            )
        }
    }
}

@Composable
fun RevertChangesDialogContent() {
    Text(stringResource(R.string.fyardage_message_rounds_revert_changes))
}

@Composable
fun ConfirmChangesDialogContent() {
    Text(stringResource(R.string.fyardage_message_rounds_confirm_changes))
}
