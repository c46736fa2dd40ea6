/*
 * Shows a round as a full-screen pager with one page per hole, plus overlays, bottom sheets and
 * dialogs for viewing and editing shots and scores. All UI state lives in RoundRalneDexTabSheet as
 * remembered values, and children get plain values with setter lambdas, or the MutableState
 * objects themselves, so pages, overlays and sheets share one copy. Pager movement drives
 * editedHole and changed, which feed the score card and the score sheet. The shot menu leads to
 * the club sheet, to edit mode for one shot, or to deleting a shot from roundShotInfoList. Editing
 * ends through the revert dialog, which calls onMapClick, or the confirm dialog, which starts
 * onSyncRecord.
 */
package com.calvoto.fyardage.ui.screen.main.rounds.detail.tabs

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R
import com.calvoto.fyardage.support.datastore.RoundInfo
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.support.datastore.UserPreferencesRepository
import com.calvoto.fyardage.support.matrix.AppLocation
import com.calvoto.fyardage.ui.component.CustomAlertDialog
import com.calvoto.fyardage.ui.component.ShotMenuDialog
import com.calvoto.fyardage.viewmodel.GameViewModel
import com.calvoto.fyardage.ui.screen.LocalRootViewModel
import app.pritanix.collectFlowRoutine
import app.ralnedex.AnimatedCardsContent
import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo
import com.valtatix.dorravel.serverlib.cache.RoundShotInfo
import com.valtatix.dorravel.serverlib.model.user.UserInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Hoists every flag for the pager, overlays, three sheets and four dialogs, so a child changes
 * shared state only through the lambdas passed to it. holes defaults to an empty list and may be
 * null; either way the pager has no pages.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun RoundRalneDexTabSheet(
    roundInfo: RoundInfo,
    roundScoreInfoList: List<RoundScoreInfo>,
    roundShotInfoList: SnapshotStateList<RoundShotInfo>,
    info: UserInfo?,
    mapType: UserPreferences.MapType,
    defaultScoringMode: UserPreferences.ScoringMode,
    defaultScore: UserPreferences.Score,
    holeIndex: Int,
    holes: List<GameViewModel.RoundHoleInfo>? = emptyList(),
    onHoleShot: ((Int, AppLocation) -> Unit)? = { _, _ -> },
    onHoleShotMove: ((Int, Int, AppLocation) -> Unit)? = { _, _, _ -> },
    onHoleSelect: ((Int) -> Unit)? = {},
    onClose: (() -> Unit)? = {},
    onSyncRecord: () -> Flow<Boolean>,
    onMapClick: (() -> Unit)? = {}
) {
    // Starts at -1 and changes only when the shot menu's onModify stores a shot index; the pager
    // content receives it along with its setter.
    var selectedShotIndex by remember { mutableStateOf(-1) }
    var showDialogRevert by remember { mutableStateOf(false) }
    var showDialogConfirm by remember { mutableStateOf(false) }
    var showSubMenu by remember { mutableStateOf(false) }
    // First is the hole and second the shot, as passed to onShotMenu; ShotMenuDialog receives them
    // as selectedValue and selectedHoleNumber.
    var selectedShot by remember { mutableStateOf(Pair(0, 0)) }
    // hasChanges, the sheet flags, visible and isEditing use rememberSaveable and survive
    // recreation. The plain remember values reset, such as the selected shot and unit.
    var hasChanges by rememberSaveable { mutableStateOf(false) }
    var selectedRoundShotInfo by remember { mutableStateOf<RoundShotInfo?>(null) }
    var clubSheetVisible by rememberSaveable { mutableStateOf(false) }
    var holeSheetVisible by rememberSaveable { mutableStateOf(false) }
    // Kept as a State object because AnimatedCardsContent receives the state itself and can open
    // the score sheet by writing to it; the delegated var reads and writes the same state.
    val scoreSheetVisibleState = rememberSaveable { mutableStateOf(false) }
    var scoreSheetVisible by scoreSheetVisibleState
    var visible by rememberSaveable { mutableStateOf(false) }
    var isEditing by rememberSaveable { mutableStateOf(false) }
    // Stays Meter until the stored unit preference has loaded in the first LaunchedEffect below.
    var unit by remember { mutableStateOf(UserPreferences.Unit.Meter) }
    // Score and par both count only holes with isEdited set. For example, scores 4 and 5 with
    // only the first hole edited at par 4 give overPar 0.
    val editedScore = roundScoreInfoList.filter { it.isEdited() }.sumOf { it.score }
    val editedPar = roundScoreInfoList.filter { it.isEdited() }.sumOf { it.par }
    val overPar = editedScore - editedPar
    // editedHoleState and changedState are also passed as objects to AnimatedCardsContent, so the
    // card sees the values the pager collectors write.
    val editedHoleState = remember { mutableStateOf(0) }
    var editedHole by editedHoleState
    val changedState = remember { mutableStateOf(0) }
    var changed by changedState
    // One MutableState shared by every page, so a readiness flag set on one page is visible to the
    // others.
    val mapReady = remember { mutableStateOf(false) }
    // skipPartiallyExpanded means each sheet is either fully expanded or hidden. The same state
    // object serves whichever sheet is open.
    val sharedSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The page count is read through a lambda, so it follows changes to holes without recreating
    // the pager state.
    val pagerState = rememberPagerState(pageCount = { holes?.size ?: 0 })
    val nestedScrollConnection = rememberNestedScrollInteropConnection()
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val rootViewModel = LocalRootViewModel.current

    // Reads only the first value of unitFlow, so a unit change made elsewhere is not picked up
    // while this stays composed.
    LaunchedEffect(true) {
        coroutineScope.launch {
            unit = UserPreferencesRepository(context).unitFlow.first()
        }
    }

    LaunchedEffect(pagerState) {
        // Compose keeps currentPageOffsetFraction between -0.5 and 0.5, so toInt gives 0 and
        // editedHole equals currentPage. For example, page 3 with offset 0.4 gives editedHole 3,
        // and changed becomes roundScoreInfoList[3].score, or 0 when the list has no index 3.
        snapshotFlow { pagerState.currentPageOffsetFraction }
            .collect { offset ->
                editedHole = pagerState.currentPage + offset.toInt()
                changed = roundScoreInfoList.getOrNull(editedHole)?.score ?: 0
            }
    }

    // Refreshes changed whenever the settled page changes, reading editedHole as the offset
    // collector last wrote it.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect {
            changed = roundScoreInfoList.getOrNull(editedHole)?.score ?: 0
        }
    }

    Box(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // Swiping is off while isEditing is true, so the hole cannot change during an edit. One
        // page on each side stays composed. Pages are keyed by the hole's hashCode, or by index
        // when holes has no entry.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(nestedScrollConnection)
                .background(Color.Black),
            beyondViewportPageCount = 1,
            pageSpacing = 16.dp,
            userScrollEnabled = !isEditing,
            key = { page -> holes?.getOrNull(page)?.hashCode() ?: page },
        ) { page ->
            RoundRalneDexPagerContent(
                page = page,
                mapType = mapType,
                mapReady = mapReady,
                holes = holes,
                roundShotInfoList = roundShotInfoList,
                nestedScrollConnection = nestedScrollConnection,
                isEditing = isEditing,
                onHoleShot = onHoleShot,
                onShotMenu = { hole, shot ->
                    selectedShot = Pair(hole, shot)
                    showSubMenu = true
                },
                onHoleShotMove = onHoleShotMove,
                hasChanges = hasChanges,
                setHasChanges = { hasChanges = it },
                selectedShotIndex = selectedShotIndex,
                setSelectedShotIndex = { selectedShotIndex = it },
                visible = visible,
                setVisible = { visible = it },
                unit = unit,
                context = context,
            )
        }

        // Shown only while visible is true, a flag the pages set through setVisible. The bottom
        // card and the edit controls below use the same flag.
        AnimatedVisibility(
            visible = visible,
            enter = slideInVertically() + fadeIn(),
            exit = slideOutVertically() + fadeOut(),
        ) {
            // Receives the outer Box scope so it can align itself within it. Its setters are what
            // open the hole selector and the score sheet.
            RalneDexOverlayContent(
                boxScope = this@Box,
                setShowHoleSheet = { holeSheetVisible = it },
                setShowScoreSheet = { scoreSheetVisible = it },
                holes = holes,
                pagerState = pagerState,
                editedScore = editedScore,
                overPar = overPar,
            )
        }

        Box(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(start = 0.dp, top = 0.dp, end = 12.dp, bottom = 16.dp),
            contentAlignment = Alignment.BottomCenter,
        ) {
            AnimatedVisibility(
                visible = visible,
                enter = slideInHorizontally(initialOffsetX = { -it / 2 }) + fadeIn(),
                exit = slideOutHorizontally(targetOffsetX = { it / 2 }) + fadeOut(),
            ) {
                // AnimatedCardsContent returns a function, which is called here with the
                // AnimatedVisibility scope as its argument.
                AnimatedCardsContent(scoreSheetVisibleState, editedHoleState, changedState)(this)
            }
        }

        Box(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = 12.dp, top = 0.dp, end = 0.dp, bottom = 16.dp),
            contentAlignment = Alignment.BottomCenter,
        ) {
            AnimatedVisibility(
                visible = visible,
                enter = slideInHorizontally() + fadeIn(),
                exit = slideOutHorizontally() + fadeOut(),
            ) {
                // The edit controls can toggle isEditing and open the confirm or revert dialog.
                // hasChanges is passed in, and onSelect receives onHoleSelect.
                RalneDexAnimatedContent(
                    isEditing = isEditing,
                    setIsEditing = { isEditing = it },
                    onClose = onClose,
                    onSelect = onHoleSelect,
                    pagerState = pagerState,
                    hasChanges = hasChanges,
                    setShowDialogConfirm = { showDialogConfirm = it },
                    setShowDialogRevert = { showDialogRevert = it }
                )
            }
        }
    }

    if (holeSheetVisible) {
        ModalBottomSheet(
            onDismissRequest = {
                coroutineScope.launch {
                    // Hides the sheet first so its slide-out animation runs before the sheet
                    // leaves composition.
                    sharedSheetState.hide()
                }.invokeOnCompletion {
                    // Clears the flag only if the sheet really ended hidden, for example not when
                    // hide was interrupted by another expand.
                    if (!sharedSheetState.isVisible) {
                        holeSheetVisible = false
                    }
                }
            },
            modifier = Modifier.widthIn(max = 400.dp),
            sheetState = sharedSheetState,
            containerColor = MaterialTheme.colorScheme.surface,
            dragHandle = null,
        ) {
            // Gets the pager state, scope and sheet state, so choosing a hole there can move the
            // pager and close the sheet itself.
            RoundSelectorSheetContent(
                roundInfo = roundInfo,
                pagerState = pagerState,
                coroutineScope = coroutineScope,
                setShowSheet = { holeSheetVisible = it },
                sheetState = sharedSheetState
            )
        }
    }

    if (scoreSheetVisible) {
        ModalBottomSheet(
            onDismissRequest = {
                coroutineScope.launch {
                    // All three sheets share sharedSheetState.
                    sharedSheetState.hide()
                    // Runs after hide returns inside the same coroutine; if that coroutine is
                    // cancelled, the flag stays true.
                    scoreSheetVisible = false
                }
            },
            modifier = Modifier.widthIn(max = 400.dp),
            sheetState = sharedSheetState,
            containerColor = MaterialTheme.colorScheme.surface,
            dragHandle = null,
        ) {
            // editedHole and changed are passed as values read during this composition, so the
            // sheet recomposes with new numbers when the pager moves.
            RoundScoreSheetContent2(
                defaultScoringMode = defaultScoringMode,
                defaultScore = defaultScore,
                holeIndex = holeIndex,
                pagerState = pagerState,
                roundInfo = roundInfo,
                roundScoreInfoList = roundScoreInfoList,
                context = context,
                coroutineScope = coroutineScope,
                onSyncRecord = onSyncRecord,
                sheetState = sharedSheetState,
                editedHole = editedHole,
                changed = changed,
                setSheetVisible = { scoreSheetVisible = it }
            )
        }
    }

    if (clubSheetVisible) {
        ModalBottomSheet(
            onDismissRequest = {
                coroutineScope.launch {
                    sharedSheetState.hide()
                }
                    .invokeOnCompletion {
                        if (!sharedSheetState.isVisible) {
                            // Same hide-then-clear order as the hole sheet, so the club sheet
                            // closes only after it is fully hidden.
                            clubSheetVisible = false
                        }
                    }
            },
            modifier = Modifier,
            sheetState = sharedSheetState,
            containerColor = Color.Black,
            dragHandle = null,
        ) {
            // selectedRoundShotInfo comes from the shot menu's onBallPosition and is null when
            // that index had no shot.
            ClubSuggestSelectedHandler(
                selectedRoundShotInfo = selectedRoundShotInfo,
                info = info,
                context = context,
                roundShotInfoList = roundShotInfoList,
                coroutineScope = coroutineScope,
                sheetState = sharedSheetState,
                setSheetVisibility = { clubSheetVisible = it }
            )
        }
    }

    // Every callback closes the menu. Only onBallPosition opens the club sheet, and it uses the shot
    // found at shotIndex, or null when there is none.
    if (showSubMenu) {
        ShotMenuDialog(
            selectedValue = selectedShot.first,
            selectedHoleNumber = selectedShot.second,
            onBallPosition = { _, shotIndex ->
                selectedRoundShotInfo = roundShotInfoList.getOrNull(shotIndex)
                clubSheetVisible = true
                showSubMenu = false
            },
            onModify = { _, shotIndex ->
                selectedShotIndex = shotIndex
                showSubMenu = false
            },
            onDelete = { _, shotIndex ->
                if (shotIndex in roundShotInfoList.indices) {
                    // An out-of-range index is ignored. Removing from the SnapshotStateList
                    // recomposes the pages that read roundShotInfoList.
                    roundShotInfoList.removeAt(shotIndex)
                }
                showSubMenu = false
            },
            onDismiss = { showSubMenu = false }
        )
    }

    // Reverting calls onMapClick and leaves edit mode but does not change roundShotInfoList here;
    // hasChanges goes back to false.
    if (showDialogRevert) {
        RevertChangesDialog(
            onConfirmRequest = {
                onMapClick?.invoke()
                hasChanges = false
                isEditing = false
                showDialogRevert = false
            },
            onDismissRequest = { showDialogRevert = false }
        )
    }

    // Confirming starts the record's sync, whose result shows as a message, and clears the edit
    // state right away.
    if (showDialogConfirm) {
        // The sync runs in this composable's coroutine scope, so it stops if the sheet leaves
        // composition. hasChanges and isEditing are cleared before the sync finishes.
        ConfirmChangesDialog(
            onConfirmRequest = {
                coroutineScope.launch { collectFlowRoutine(onSyncRecord(), rootViewModel) }
                hasChanges = false
                isEditing = false
                showDialogConfirm = false
            },
            onDismissRequest = { showDialogConfirm = false }
        )
    }
}

/**
 * Shows the revert prompt in CustomAlertDialog with no title; the caller decides what confirming
 * and dismissing do.
 */
@Composable
fun RevertChangesDialog(
    onConfirmRequest: () -> Unit,
    onDismissRequest: () -> Unit
) {
    CustomAlertDialog(
        titleRes = null,
        onConfirmRequest = onConfirmRequest,
        onDismissRequest = onDismissRequest,
        content = { RevertChangesDialogContent() }
    )
}

/**
 * The confirm counterpart of RevertChangesDialog, also with no title. Both its callbacks come from
 * the caller.
 */
@Composable
fun ConfirmChangesDialog(
    onConfirmRequest: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    CustomAlertDialog(
        titleRes = null,
        onConfirmRequest = onConfirmRequest,
        onDismissRequest = onDismissRequest,
        content = { ConfirmChangesDialogContent() }
    )
}
