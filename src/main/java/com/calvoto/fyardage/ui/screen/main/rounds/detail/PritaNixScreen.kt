/*
 * Shows one saved round in detail. PritaNixScreen reads the round, its stats, the user and the
 * preferences from the root and screen view models, starts a single load for roundSeq, and hands
 * the data and event callbacks to PritaNixUI. PritaNixUI shows three tabs, or four when the round
 * has a diary memo or photos, and swaps the whole scaffold for a full-screen zoomable photo when
 * asked. A delete runs through a screen-level flag that opens RecordDeletionDialog, whose confirm
 * starts deleteRecordRoutine in the screen's coroutine scope. The root view model's isLoading flag
 * is shared: it is raised while data is missing or a delete runs, and back presses do nothing
 * while it is set.
 */
package com.calvoto.fyardage.ui.screen.main.rounds.detail

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.calvoto.fyardage.R
import com.calvoto.fyardage.support.datastore.RoundInfo
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.support.matrix.AppLocation
import com.calvoto.fyardage.support.stats.SingleRecordStats
import com.calvoto.fyardage.ui.common.MultipleEventsCutter
import com.calvoto.fyardage.ui.common.get
import com.calvoto.fyardage.ui.component.ScaffoldDefaultUI
import com.calvoto.fyardage.ui.component.ZoomableImage
import com.calvoto.fyardage.viewmodel.GameViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.calvoto.fyardage.viewmodel.PritaNixViewModel
import com.valtatix.dorravel.serverlib.cache.RoundPhotoInfo
import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo
import com.valtatix.dorravel.serverlib.cache.RoundShotInfo
import com.valtatix.dorravel.serverlib.model.user.UserInfo
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.runtime.MutableState
import com.calvoto.fyardage.ui.screen.LocalRootNavController
import com.calvoto.fyardage.ui.screen.LocalRootViewModel
import com.calvoto.fyardage.ui.screen.main.rounds.detail.tabs.RoundDiaryTabSheet
import com.calvoto.fyardage.ui.screen.main.rounds.detail.tabs.RoundRalneDexTabSheet
import com.calvoto.fyardage.ui.screen.main.rounds.detail.tabs.OtherStatTable
import com.calvoto.fyardage.ui.screen.main.rounds.detail.tabs.RoundScoreTabSheet
import com.calvoto.fyardage.ui.screen.main.rounds.detail.tabs.ScoreTable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import app.pritanix.AddShotErrorHandler
import app.pritanix.ConfirmDeleteAction
import app.pritanix.DiaryEditClickAction
import app.pritanix.InsertShotErrorHandler
import app.pritanix.deleteRecordRoutine
import app.pritanix.loadRecordRoutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import timber.log.Timber

/**
 * roundSeq goes unchanged to loadRecordRoutine and to both diary edit actions; this function never
 * checks it for null itself, so those callees decide what a null round means.
 */
@Composable
fun PritaNixScreen(roundSeq: Long?) {
    val rootViewModel: RootViewModel = LocalRootViewModel.current
    val navController: NavHostController = LocalRootNavController.current
    // Remembered so that every recomposition keeps the same cutter; the delete button and both
    // diary actions send their clicks through this one instance.
    val multipleEventsCutter = remember { MultipleEventsCutter.get() }
    val pritaNixViewModel: PritaNixViewModel = koinViewModel()
    val recordStats = pritaNixViewModel.recordStats.value
    val userInfo = rootViewModel.userInfo.value
    val roundHoleInfoList = pritaNixViewModel.roundHoleInfos.value
    val userPreferences = rootViewModel.userPreferences.value
    // Falls back to MapType.Dual while the user preferences are still null, so the map tab always
    // gets a map type.
    val mapType = userPreferences?.mapType ?: UserPreferences.MapType.Dual
    // showDeleteDialog drives RecordDeletionDialog below; isSyncing is set to true in this file
    // only by the delete action, and once set it stops the else branch from raising the loading
    // flag again.
    val showDeleteDialog = remember { mutableStateOf(false) }
    val isSyncing = remember { mutableStateOf(false) }

    // Tied to this composition, so the delete coroutine and ConfirmDeleteAction are cancelled if
    // the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // Init
    LaunchedEffect(true) {
        // Runs once when the screen enters composition; each load status clears the loading flag
        // and shows its message (missing round info, disk space, download error).
        loadRecordRoutine(roundSeq, rootViewModel, pritaNixViewModel)
    }

    // Runs on every recomposition, not once, so the log repeats whenever any state read here
    // changes.
    Timber.d("roundSeq $roundSeq")

    // Until roundInfo is loaded nothing round-related is drawn and the loading flag is not touched
    // here; only the delete dialog check and the BackHandler still compose.
    val roundInfo = pritaNixViewModel.roundInfo.value

    if (roundInfo != null) {
        // Both stats and user info are needed for the UI; if either is missing the else branch
        // keeps the loading indicator up instead.
        if (recordStats != null && userInfo != null) {
            // The view model's lists are passed as they are, not copied; the shot list is a
            // SnapshotStateList, so shots added or moved by the handlers show up in the map tab
            // without new parameters.
            val roundScoreInfoList = pritaNixViewModel.scoreCacheList
            val roundShotInfoList = pritaNixViewModel.shotCacheList
            val roundDiaryMemo = pritaNixViewModel.diaryMemo.value
            val roundDiaryPhotoInfoList = pritaNixViewModel.photoCacheList
            // These root-level defaults feed both the score tab and the map tab.
            val defaultScoringMode = rootViewModel.defaultScoringMode.value
            val defaultScore = rootViewModel.defaultScore.value
            val defaultPutting = rootViewModel.defaultPutting.value

            // The two diary actions differ only in their last argument, 0 for write and 1 for
            // edit. onShotLocation counts the shots already on that hole to get the insert index:
            // with four cached shots whose roundHoleIdx is 2, a tap on hole 2 inserts at index 4,
            // after them. A new InsertShotErrorHandler is built for each such tap.
            PritaNixUI(
                roundInfo = roundInfo,
                roundScoreInfoList = roundScoreInfoList,
                roundShotInfoList = roundShotInfoList,
                diaryMemo = roundDiaryMemo,
                roundDiaryPhotos = roundDiaryPhotoInfoList,
                userInfo = userInfo,
                mapType = mapType,
                scoringMode = defaultScoringMode,
                defaultScore = defaultScore,
                defaultPutting = defaultPutting,
                recordStats = recordStats,
                roundHoleInfos = roundHoleInfoList,
                onAction = {
                    multipleEventsCutter.processEvent { showDeleteDialog.value = true }
                },
                onWriteDiary = DiaryEditClickAction(multipleEventsCutter, navController, roundSeq, 0),
                onEditDiary = DiaryEditClickAction(multipleEventsCutter, navController, roundSeq, 1),
                onConfirmDelete = ConfirmDeleteAction(rootViewModel, coroutineScope, pritaNixViewModel),
                onShotLocation = { hole, location ->
                    // a shot put on the map after the hole's last one
                    InsertShotErrorHandler(pritaNixViewModel)(hole, pritaNixViewModel.shotCacheList.count { it.roundHoleIdx == hole }, location)
                },
                onAddShot = AddShotErrorHandler(pritaNixViewModel),
                onInsertShot = InsertShotErrorHandler(pritaNixViewModel),
                onShotBackup = pritaNixViewModel::backupShots,
                onSyncRecord = {
                    pritaNixViewModel.syncRecord()
                },
                onShotRestore = pritaNixViewModel::restoreShots,
                onNavigateBack = {
                    navController.popBackStack()
                }
            )
        } else {
            // This write happens during composition. Once a delete has set isSyncing, a round
            // whose stats or user info go missing no longer raises the flag here.
            if (isSyncing.value.not()) {
                rootViewModel.isLoading.value = true
            }
        }
    }

    if (showDeleteDialog.value) {
        // Closes the dialog and marks the deletion before the coroutine starts. Loading is raised
        // around deleteRecord; the back stack is popped only when the delete succeeded.
        val deletionAction: () -> Unit = {
            showDeleteDialog.value = false
            isSyncing.value = true
            coroutineScope.launch {
                rootViewModel.isLoading.value = true
                deleteRecordRoutine(pritaNixViewModel, navController, rootViewModel, isSyncing)
            }
        }
        // The dismiss lambda is remembered per state object, so it stays the same instance across
        // recompositions; the confirm lambda above is rebuilt on each one.
        RecordDeletionDialog(
            onConfirm = deletionAction,
            onDismiss = remember(showDeleteDialog) { { showDeleteDialog.value = false } }
        )
    }

    // Back presses are swallowed while loading
    BackHandler(
        enabled = rootViewModel.isLoading.value,
        onBack = { }
    )
}

/**
 * Holds no round data of its own: everything comes in as parameters, and user actions go out
 * through callbacks that default to no-ops. The exception is onSyncRecord, which must be supplied
 * because it returns a Flow<Boolean>.
 */
@Composable
@OptIn(ExperimentalFoundationApi::class)
fun PritaNixUI(
    roundInfo: RoundInfo,
    roundScoreInfoList: List<RoundScoreInfo>,
    roundShotInfoList: SnapshotStateList<RoundShotInfo>,
    diaryMemo: String?,
    roundDiaryPhotos: List<RoundPhotoInfo>,
    userInfo: UserInfo,
    mapType: UserPreferences.MapType,
    scoringMode: UserPreferences.ScoringMode,
    defaultScore: UserPreferences.Score,
    defaultPutting: Int,
    recordStats: SingleRecordStats,
    roundHoleInfos: List<GameViewModel.RoundHoleInfo>,
    onAction: () -> Unit = { },
    onWriteDiary: () -> Unit = { },
    onEditDiary: () -> Unit = { },
    onConfirmDelete: () -> Unit = { },
    onShotLocation: (Int, AppLocation) -> Unit = { _, _ -> },
    onAddShot: (Int) -> Unit = { },
    onInsertShot: (Int, Int, AppLocation) -> Unit = { _, _, _ -> },
    onShotBackup: () -> Unit = { },
    onSyncRecord: () -> Flow<Boolean>,
    onShotRestore: () -> Unit = { },
    onNavigateBack: () -> Unit = { },
) {
    // Used only by the tab row to animate the pager to a tapped tab.
    val coroutineScope = rememberCoroutineScope()
    // all() is true for an empty list, so an empty hole list counts as supported here;
    // PritaNixContent's isNotEmpty check is what sends that case to the no-map sheet.
    val mapSupported = roundHoleInfos.all(GameViewModel.RoundHoleInfo::isMapSupported)
    // A memo of "" with no photos gives false, so three pages; any non-empty memo or at least one
    // photo gives four.
    val roundDataAvailable = !diaryMemo.isNullOrEmpty() || roundDiaryPhotos.isNotEmpty()
    // The tab row draws one tab per caption, while the page count below is set on its own, so
    // these two arrays must hold four and three captions to line up with the pager.
    val tabCaptions =  stringArrayResource(
        if (roundDataAvailable) R.array.capture_list else R.array.capture_list_no_diary
    )

    // The pager reads pageCount through this lambda, so the count follows roundDataAvailable when
    // the diary changes.
    val pagerState = rememberPagerState(
        pageCount = { if (roundDataAvailable) 4 else 3 }
    )

    // Map zoom image dialog display status
    val isMapFullScreen = remember { mutableStateOf(false) }
    // Both zoom states are passed down to PritaNixContent so the content can open the
    // full-screen view.
    val zoomImageUrl = remember { mutableStateOf("") }

    // The full-screen photo replaces the scaffold instead of drawing over it; pagerState is
    // remembered above this branch, so the selected tab is kept when the photo closes.
    if (isMapFullScreen.value) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.Center
        ) {
            // The URL is set by the diary tab's photo click just before isMapFullScreen turns
            // true, so it is never read while still at its initial "".
            ZoomableImage(photoUrl = zoomImageUrl.value)
            // clickable comes before padding, so the touch area takes in the 16dp of padding
            // around the close icon.
            Icon(
                modifier = Modifier
                    .clickable(
                        onClick = { isMapFullScreen.value = false }
                    )
                    .padding(16.dp)
                    .align(Alignment.TopEnd),
                imageVector = Icons.Outlined.Close,
                contentDescription = stringResource(R.string.close_description)
            )
        }

        // Composed only while the photo is shown, so back closes the photo instead of leaving the
        // screen.
        BackHandler(
            onBack = { isMapFullScreen.value = false }
        )
    } else {
        // The delete icon calls onAction, which in PritaNixScreen opens the record deletion dialog
        // through the event cutter.
        ScaffoldDefaultUI(
            visible = true,
            topBarContent = {
                IconButton(onClick = onAction) {
                    Icon(
                        imageVector = Icons.Outlined.Delete,
                        contentDescription = null
                    )
                }
            },
            onNavigate = onNavigateBack,
            content = { padding ->
                PritaNixContent(
                    padding,
                    pagerState,
                    roundDataAvailable,
                    tabCaptions,
                    coroutineScope,
                    roundInfo,
                    roundScoreInfoList,
                    recordStats,
                    scoringMode,
                    defaultScore,
                    defaultPutting,
                    onSyncRecord,
                    mapSupported,
                    roundHoleInfos,
                    roundShotInfoList,
                    userInfo,
                    mapType,
                    onShotLocation,
                    onInsertShot,
                    onAddShot,
                    onShotBackup,
                    onShotRestore,
                    diaryMemo,
                    roundDiaryPhotos,
                    isMapFullScreen,
                    zoomImageUrl,
                    onWriteDiary,
                    onEditDiary,
                    onConfirmDelete
                )
            }
        )

    }

}

/**
 * A static placeholder for the map tab: a column capped at 280dp and centred in a 32dp-padded box.
 * Its images are decorative and carry no content description.
 */
@Composable
fun RoundEmptyRalneDexTabSheet() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(32.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.widthIn(max = 280.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.illustration_civil_airmap),
                contentDescription = null
            )

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = stringResource(id = R.string.nohole_main_title_1st),
                textAlign = TextAlign.Center,
                color = Color.Gray
            )

            Spacer(modifier = Modifier.height(32.dp))

            Image(
                modifier = Modifier.width(24.dp),
                painter = painterResource(id = R.drawable.illustration_golf_hole_location),
                contentDescription = null
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = stringResource(id = R.string.nohole_main_title_2nd),
                textAlign = TextAlign.Center,
                color = Color.Gray,
                fontSize = 12.sp
            )

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = stringResource(id = R.string.nohole_main_description),
                textAlign = TextAlign.Center,
                color = Color.Gray,
                fontSize = 12.sp
            )
        }
    }
}

/**
 * 기록 삭제 Confirmation dialog
 */
@Composable
fun RecordDeletionDialog(
    onConfirm: () -> Unit = { },
    onDismiss: () -> Unit = { },
) {
    // The text slot is empty, so only the two buttons show; tapping outside and Cancel both call
    // onDismiss, and only the confirm button calls onConfirm.
    AlertDialog(
        text = { },
        dismissButton = {
            Button(
                content = {
                    Text(text = stringResource(id = R.string.more_popup_cancel))
                },
                onClick = onDismiss
            )
        },
        confirmButton = {
            Button(
                content = {
                    Text(text = stringResource(id = R.string.more_popup_confirm))
                },
                onClick = onConfirm
            )
        },
        onDismissRequest = onDismiss,
    )
}

/**
 * 다이어리 삭제 Confirmation dialog
 */
@Composable
fun RecordDiaryDeletionDialog(
    onConfirm: () -> Unit = { },
    onDismiss: () -> Unit = { },
) {
    // Built the same way as RecordDeletionDialog, with the same cancel and confirm strings; the
    // two differ only in the callbacks their callers pass.
    AlertDialog(
        text = { },
        dismissButton = {
            Button(
                content = {
                    Text(text = stringResource(id = R.string.more_popup_cancel))
                },
                onClick = onDismiss
            )
        },
        confirmButton = {
            Button(
                content = {
                    Text(text = stringResource(id = R.string.more_popup_confirm))
                },
                onClick = onConfirm
            )
        },
        onDismissRequest = onDismiss,
    )
}

/**
 * The round detail's tabs (score card, shot map, diary, and statistics when there is a diary) over
 * a pager that only the tabs turn, so that drags stay on the map.
 */
@Composable
fun PritaNixContent(
    padding: androidx.compose.foundation.layout.PaddingValues,
    pagerState: PagerState,
    roundDataAvailable: Boolean,
    tabCaptions: Array<String>,
    coroutineScope: CoroutineScope,
    roundInfo: RoundInfo,
    roundScoreInfoList: List<RoundScoreInfo>,
    recordStats: SingleRecordStats,
    scoringMode: UserPreferences.ScoringMode,
    defaultScore: UserPreferences.Score,
    defaultPutting: Int,
    onSyncRecord: () -> Flow<Boolean>,
    mapSupported: Boolean,
    roundHoleInfos: List<GameViewModel.RoundHoleInfo>,
    roundShotInfoList: SnapshotStateList<RoundShotInfo>,
    userInfo: UserInfo,
    mapType: UserPreferences.MapType,
    onShotLocation: (Int, AppLocation) -> Unit,
    onInsertShot: (Int, Int, AppLocation) -> Unit,
    onAddShot: (Int) -> Unit,
    onShotBackup: () -> Unit,
    onShotRestore: () -> Unit,
    diaryMemo: String?,
    roundDiaryPhotos: List<RoundPhotoInfo>,
    isMapFullScreen: MutableState<Boolean>,
    zoomImageUrl: MutableState<String>,
    onWriteDiary: () -> Unit,
    onEditDiary: () -> Unit,
    onConfirmDelete: () -> Unit,
) {
    // The scaffold's padding goes on the column, so the tab row starts below the top bar.
    Column(modifier = Modifier.fillMaxSize().padding(padding)) {
        // The selected tab follows pagerState.currentPage; tapping a tab animates the pager in the
        // scope passed in from PritaNixUI.
        TabRow(selectedTabIndex = pagerState.currentPage) {
            tabCaptions.forEachIndexed { page, caption ->
                Tab(
                    selected = pagerState.currentPage == page,
                    onClick = { coroutineScope.launch { pagerState.animateScrollToPage(page) } },
                    text = { Text(text = caption) },
                )
            }
        }
        // weight(1f) gives the pager all the height left under the tab row.
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth().weight(1f), userScrollEnabled = false) { page ->
            when (page) {
                0 -> RoundScoreTabSheet(roundInfo, roundScoreInfoList, recordStats, scoringMode, defaultScore, 0, onSyncRecord)
                // The hole maps with the round's shots when every hole has its map and its downloaded
                // map image; else the no-map sheet.
                1 -> if (mapSupported && roundHoleInfos.isNotEmpty() && roundHoleInfos.all { it.satelliteRalneDex != null }) {
                    // The map's callbacks are wired as follows: a tap places a shot through
                    // onShotLocation; a moved shot goes to onInsertShot with its hole, index and
                    // location; selecting a hole backs up the shots; and both closing and a map
                    // click restore them.
                    RoundRalneDexTabSheet(
                        roundInfo = roundInfo,
                        roundScoreInfoList = roundScoreInfoList,
                        roundShotInfoList = roundShotInfoList,
                        info = userInfo,
                        mapType = mapType,
                        defaultScoringMode = scoringMode,
                        defaultScore = defaultScore,
                        holeIndex = 0,
                        holes = roundHoleInfos,
                        onHoleShot = onShotLocation,
                        onHoleShotMove = onInsertShot,
                        onHoleSelect = { onShotBackup() },
                        onClose = onShotRestore,
                        onSyncRecord = onSyncRecord,
                        onMapClick = onShotRestore,
                    )
                } else {
                    RoundEmptyRalneDexTabSheet()
                }
                // A photo tap stores its URL and then raises isMapFullScreen, which makes
                // PritaNixUI show that photo full screen. The tab's delete goes to
                // onConfirmDelete, the ConfirmDeleteAction built in PritaNixScreen.
                2 -> RoundDiaryTabSheet(
                    comment = diaryMemo,
                    diaryPhotos = roundDiaryPhotos,
                    onPhotoClick = { url ->
                        zoomImageUrl.value = url
                        isMapFullScreen.value = true
                    },
                    onAdd = onWriteDiary,
                    onEdit = onEditDiary,
                    onDelete = onConfirmDelete,
                )
                // the fourth tab (a round with a diary): the round's score and other stat tables
                3 -> Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
                    // Both tables are built from the same recordStats; the column scrolls, so
                    // their combined height may go past the pager's height.
                    ScoreTable(recordStats)
                    OtherStatTable(recordStats)
                }
            }
        }
    }
}
