/*
 * Shows a Compose screen for adding a new golf club or editing one already in the user's bag.
 * TelraDexDetailScreen takes the user info and distance unit from the root view model and picks
 * the club to edit. It passes callbacks to TelraDexDetailUI that launch save or delete coroutines
 * in a scope tied to this composition. TelraDexDetailUI keeps one mutable state per editable
 * field, seeded from the club, and builds one save action from them. The isEdited flag, set
 * through onEdit, decides whether leaving first shows SaveCheckDialog.
 */
package com.calvoto.fyardage.ui.screen.main.config.mygolfclub

import androidx.activity.compose.BackHandler
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.calvoto.fyardage.R
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.ui.component.CustomAlertDialog
import com.calvoto.fyardage.ui.component.ScaffoldDefaultUI
import com.calvoto.fyardage.viewmodel.TelraDexDetailViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.valtatix.dorravel.serverlib.model.golfclubrequest.ClubInfo
import com.valtatix.dorravel.serverlib.model.user.UserInfo
import kotlinx.coroutines.CoroutineScope
import org.koin.androidx.compose.koinViewModel
import timber.log.Timber
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.telradex.detail.ClubSaveCoroutine
import app.telradex.detail.clubDeleteCoroutine
import com.calvoto.fyardage.ui.screen.LocalRootNavController
import com.calvoto.fyardage.ui.screen.LocalRootViewModel
import kotlinx.coroutines.launch

@Composable
fun TelraDexDetailScreen(clubId: Int? = null) {
    val rootViewModel = LocalRootViewModel.current
    val navController = LocalRootNavController.current
    // Read on each composition, so the callbacks below capture whatever user info was current at
    // the last recomposition.
    val userInfo = rootViewModel.userInfo.value
    val viewModel = koinViewModel<TelraDexDetailViewModel>()

    // Edit a copy of the registered club, or start from an empty one
    val info = remember {
        // remember has no key, so the club is chosen only once: user info that arrives later does
        // not replace it. An unknown clubId also falls back to the blank club.
        userInfo?.clubs?.firstOrNull { it.clubId == clubId }?.copy() ?: ClubInfo()
    }
    // Missing preferences default to meters, which makes the scale factor 1.0.
    val unit = (rootViewModel.userPreferences.value?.distanceUnit ?: UserPreferences.Unit.Meter)
    val coroutineScope = rememberCoroutineScope()

    // Edit mode depends only on whether an id was passed, not on whether a matching club was
    // found.
    val isEditMode = clubId != null

    val openSaveDialog = remember { mutableStateOf(false) }
    val isEdited = remember { mutableStateOf(false) }

    // Holds whole ClubInfo entries; the UI maps them to ids for the duplicate check.
    val registeredClubIds = userInfo?.clubs ?: emptyList()

    // Every callback recreates its lambda on recomposition except onEdit, which is remembered per
    // isEdited holder.
    TelraDexDetailUI(
        clubInfo = info,
        unit = unit,
        registClubs = registeredClubIds,
        isEditMode = isEditMode,
        onEdit = remember(isEdited) { { isEdited.value = true } },
        onAddClub = { modifiedInfo ->
            onAddClubAction(
                isEditMode = isEditMode,
                coroutineScope = coroutineScope,
                viewModel = viewModel,
                userInfo = userInfo,
                rootViewModel = rootViewModel,
                navController = navController,
                modifiedInfo = modifiedInfo
            )
        },
        onRemoveClub = { clubId ->
            onRemoveClubAction(
                coroutineScope = coroutineScope,
                viewModel = viewModel,
                userInfo = userInfo,
                rootViewModel = rootViewModel,
                navController = navController,
                clubId = clubId
            )
        },
        onBack = {
            onTelraDexBackAction(navController, isEdited, openSaveDialog)
        },
        openSaveDialog = openSaveDialog,
    )

    // System back takes the same path as the top bar's navigate action, so both ask before
    // discarding edits.
    BackHandler {
        onTelraDexBackAction(navController, isEdited, openSaveDialog)
    }
}

@Composable
fun TelraDexDetailUI(
    clubInfo: ClubInfo,
    unit: UserPreferences.Unit = UserPreferences.Unit.Meter,
    registClubs: List<ClubInfo>,
    isEditMode: Boolean = false,
    onEdit: () -> Unit = {},
    onAddClub: (ClubInfo) -> Unit = {},
    onRemoveClub: (Long) -> Unit = {},
    onBack: () -> Unit = {},
    openSaveDialog: MutableState<Boolean> = remember { mutableStateOf(false) },
) {
    // Distances are stored in meters; yards are shown scaled
    val unitScale = if (unit == UserPreferences.Unit.Yard) 1.09361 else 1.0
    // Computed once from the initial club. Picks the first ClubConfigType object whose clubIdRange
    // contains the club id, or null if none matches. The content can later replace it through
    // selectedClubType.
    val matchedType = remember {
        mutableStateOf(
            ClubConfigType::class.nestedClasses
                .map { it.objectInstance as ClubConfigType }
                .firstOrNull {
                    // Logs once per candidate type checked, but the match itself uses clubId, not
                    // clubType.
                    Timber.d("clubInfo.clubType ${clubInfo.clubType}")
                    Timber.d("it ${it.clubIdRange}")
                    clubInfo.clubId in it.clubIdRange
                }
        )
    }
    // With no matched type the label is null, and the content gets an empty string.
    val clubTypeStr = matchedType.value?.labelId?.let { stringResource(it) }

    // Each field is seeded once from the incoming club, and later edits live only in these holders
    // until saved.
    val modifiedClubId = remember { mutableStateOf(clubInfo.clubId) }
    val modifiedDistance = remember { mutableStateOf(clubInfo.distance) }
    val modifiedLoft = remember { mutableStateOf(clubInfo.loft) }
    // Only activeYn == 1 counts as having a shaft; 0 or any other value gives false.
    val modifiedActiveYn = remember { mutableStateOf(clubInfo.activeYn == 1) }

    // A new club may not reuse a club id that is already registered
    val isDuplicated = if (isEditMode) false else modifiedClubId.value in registClubs.map { it.clubId }
    // The content receives the context directly rather than reading it itself.
    val context = LocalContext.current
    // Rebuilt on every recomposition with the current duplicate flag and a fresh copy of the club.
    // It gets the state holders themselves, so it sees the latest edits. For example, registered
    // ids [1, 5] and a chosen id of 5 make isDuplicated true.
    val onSave = SaveClubAction(
        isDuplicated,
        onAddClub,
        clubInfo.copy(),
        modifiedClubId,
        modifiedDistance,
        modifiedLoft,
        modifiedActiveYn,
    )

    ScaffoldDefaultUI(
        title = {
            TelraDexDetailTitle(
                isEditMode = isEditMode,
                clubInfo = clubInfo
            )
        },
        topBarContent = {
            TelraDexDetailSaveAction(
                isDuplicated = isDuplicated,
                onSave = onSave,
            )
        },
        onNavigate = onBack,
    ) { paddingValues ->
        TelraDexDetailContent(
            paddings = paddingValues,
            isEditMode = isEditMode,
            selectedValue = clubTypeStr ?: "",
            onUpdate = onEdit,
            selectedClubType = matchedType,
            selectedNumber = modifiedClubId,
            distanceUnit = unit,
            distanceFactor = unitScale,
            distanceState = modifiedDistance,
            angleState = modifiedLoft,
            hasShaftState = modifiedActiveYn,
            context = context,
            onDeleteClick = onRemoveClub,
            clubInfo = clubInfo,
        )
    }
    // Back on an edited club asks first: confirming saves the edits as the top bar's save does,
    // dismissing only closes the dialog.
    if (openSaveDialog.value) {
        // The dialog is closed before onSave runs, so a save that navigates away does not leave it
        // showing.
        SaveCheckDialog(
            onConfirm = {
                openSaveDialog.value = false
                onSave()
            },
            onDismiss = remember(openSaveDialog) {
                { openSaveDialog.value = false }
            }
        )
    }
}

/** The new club's title, or the edited club's name. */
@Composable
fun TelraDexDetailTitle(isEditMode: Boolean, clubInfo: ClubInfo) {
    // In edit mode the title is the club's toString(), not a string resource.
    Text(if (isEditMode) clubInfo.toString() else stringResource(R.string.new_club))
}

/** The save action of the top bar; grey while the chosen club is already in the bag. */
@Composable
fun TelraDexDetailSaveAction(isDuplicated: Boolean, onSave: () -> Unit) {
    // The click handler is attached whatever isDuplicated is; only the text colour depends on it.
    Text(
        text = stringResource(R.string.save),
        modifier = Modifier.clickable(onClick = onSave).padding(12.dp),
        color = if (isDuplicated) Color.Gray else Color.White,
    )
}


@Composable
fun SaveCheckDialog(onConfirm: () -> Unit = {}, onDismiss: () -> Unit = {}) {
    // Both the title and the body text come from string resources; confirm and dismiss are left
    // entirely to the caller.
    CustomAlertDialog(
        titleRes = R.string.my_golf_club_dialog_save_title,
        confirmTextRes = R.string.go_sure,
        onConfirmRequest = onConfirm,
        onDismissRequest = onDismiss,
    ) {
        Text(stringResource(R.string.my_golf_club_dialog_save_desc))
    }
}

private fun onRemoveClubAction(
    coroutineScope: CoroutineScope,
    viewModel: TelraDexDetailViewModel,
    userInfo: UserInfo?,
    rootViewModel: RootViewModel,
    navController: NavHostController,
    clubId: Long
) {
    // Once removal completes, the shared user info is refreshed and the screen is left (ClubDeleteCollector).
    coroutineScope.launch { clubDeleteCoroutine(viewModel, clubId, rootViewModel, userInfo, navController) }
}

/**
 * The id comes from the content's delete click, not from the club that was first loaded.
 */
private fun onAddClubAction(
    isEditMode: Boolean,
    coroutineScope: CoroutineScope,
    viewModel: TelraDexDetailViewModel,
    userInfo: UserInfo?,
    rootViewModel: RootViewModel,
    navController: NavHostController,
    modifiedInfo: ClubInfo
) {
    // The job runs in the screen's remembered scope, so it is cancelled if the screen leaves
    // composition first.
    coroutineScope.launch {
        ClubSaveCoroutine(isEditMode, viewModel, modifiedInfo, rootViewModel, userInfo, navController)
    }
}

// Asks before leaving when the club was edited, otherwise leaves directly
private fun onTelraDexBackAction(
    navController: NavHostController,
    isEdited: MutableState<Boolean>,
    openSaveDialog: MutableState<Boolean>
) {
    // The shown code never resets isEdited, so after any edit every back press opens the dialog.
    if (isEdited.value) {
        openSaveDialog.value = true
    } else {
        // An unedited screen is popped at once, with no prompt.
        navController.popBackStack()
    }
}
