/*
 * Builds a screen for registering a photographed scorecard. The outer composable connects the root
 * and local view models and navigation controllers to a form composable. The form keeps only UI
 * state of its own: picker visibility, the chosen image path, a description and opponent names.
 * Date and time edits, course picks, partner search and saves leave the form through callbacks to
 * the view model. Results come back as state: a course sequence through the back stack entry's
 * saved state, and save responses and partner list changes through keyed effects. Back presses
 * open a confirm dialog before the back stack is popped.
 */
package com.calvoto.fyardage.ui.screen.main.scorecard.photo

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Observer
import androidx.navigation.NavHostController
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.common.LocaleDateTime
import com.calvoto.fyardage.ui.common.MultipleEventsCutter
import com.calvoto.fyardage.ui.common.get
import com.calvoto.fyardage.ui.component.CustomAlertDialog
import com.calvoto.fyardage.ui.component.ImageSourceDialog
import com.calvoto.fyardage.ui.component.ScaffoldDefaultUI
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.valtatix.dorravel.serverlib.model.game.PhotoScore
import com.valtatix.dorravel.serverlib.model.game.round.RoundPartner
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import com.valtatix.dorravel.serverlib.model.user.UserInfo
import com.calvoto.fyardage.ui.screen.LocalRootNavController
import com.calvoto.fyardage.ui.screen.LocalRootViewModel
import mibeto.ui.lambdas.MibeToActionLambda
import mibeto.ui.lambdas.NavigateCourseSelection
import mibeto.ui.lambdas.NavigatePartnerSearch
import mibeto.ui.lambdas.NavigatePhotoScoringHelp
import mibeto.ui.lambdas.PhotoCaptureHandler
import mibeto.ui.lambdas.renderContent
import java.io.File
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset

@Composable
fun MibeToRegScreen() {
    val rootViewModel: RootViewModel = LocalRootViewModel.current
    val navController: NavHostController = LocalRootNavController.current

    val mibeToViewModel = LocalMibeToViewModel.current
    val mibeToNavController = LocalMibeToNavController.current

    // Remembered once per composition, so every click below that goes through processEvent shares
    // the same instance.
    val multipleEventsCutter = remember { MultipleEventsCutter.get() }

    // Starts true and nothing in this function writes it, so the back handler stays enabled and
    // backClick takes the confirm-dialog branch.
    val topBarShowFlag = remember { mutableStateOf(true) }

    // Drives SaveCheckDialog below: confirming pops the root back stack, and cancelling resets
    // this flag so the dialog disappears.
    val navigateBack = remember { mutableStateOf(false) }

    // Null when the root controller has no current entry; then resultLiveData is also null and no
    // observer is registered.
    val savedStateHandle =
        navController.currentBackStackEntry?.savedStateHandle

    // Golf club sequence handed back through the current back stack entry (CourseSelectorScreen sets a Long)
    val resultLiveData = savedStateHandle?.getLiveData<Long?>("TelraDexSeq")
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on both the LiveData and the lifecycle owner, so the observer is re-registered when
    // either changes. Without onDispose, an old observer would keep firing after the screen leaves
    // composition. A newly registered LiveData observer also receives the last set value once the
    // lifecycle is active, so a sequence already stored is applied again.
    DisposableEffect(resultLiveData, lifecycleOwner) {
        val observer = Observer<Long?> { result ->
            mibeToViewModel.apply {
                // A cleared (null) sequence is ignored. Only a set value updates the club info.
                if (result != null) {
                    // Receives the root navController rather than the sequence value itself.
                    updateClubInfoToFaultTolerance(navController)
                }
            }
        }
        resultLiveData?.observe(lifecycleOwner, observer)
        onDispose { resultLiveData?.removeObserver(observer) }
    }

    // Runs once on first composition with the initial value, then again whenever
    // saveResponse.value stops equalling the previous key. A change cancels a still-running call
    // before the new one starts.
    LaunchedEffect(mibeToViewModel.saveResponse.value) {
        mibeToViewModel.onSaveResponse(rootViewModel, navController)
    }

    // Like the save effect, this runs on entry and each time the key no longer equals the previous
    // one.
    LaunchedEffect(mibeToViewModel.partnerPlayerList) {
        mibeToViewModel.onPartnerListChanged(rootViewModel)
    }

    // The state values are read here, so changes to user info, course info or date recompose this
    // screen and pass fresh values into the form.
    MibeToRegUI(
        rootViewModel.userInfo.value,
        mibeToViewModel.normevelInfo.value,
        mibeToViewModel.inputDateTime.value,
        partnerPlayerList = mibeToViewModel.partnerPlayerList,
        onDateChanged = mibeToViewModel::onDateChanged,
        goToTermsOfUseScreen = { multipleEventsCutter.processEvent { navController.navigate("TermsOfUseScreen") } },
        goToExampleScreen = { multipleEventsCutter.processEvent(NavigatePhotoScoringHelp(navController)) },
        onPartnerSearch = NavigatePartnerSearch(mibeToNavController),
        onNormevelSelect = mibeToViewModel::onNormevelSelected,
        saveButtonClick = { scorecardFile, photoFile, photoScore ->
            multipleEventsCutter.processEvent {
                // The photo file and photo score can be null; only the scorecard file is required
                // by the callback's type.
                mibeToViewModel.saveScorecard(rootViewModel, scorecardFile, photoFile, photoScore)
            }
        },
        navigateUpButtonClick = { multipleEventsCutter.processEvent { navController.navigateUp() } },
        backClick = {
            // Asks before leaving while the top bar is shown
            if (topBarShowFlag.value) navigateBack.value = true else navController.popBackStack()
        },
    )

    BackHandler(topBarShowFlag.value) {
        navigateBack.value = true
    }

    if (navigateBack.value) {
        SaveCheckDialog(
            positiveClick = { navController.popBackStack() },
            negativeClick = { navigateBack.value = false },
        )
    }
}

/**
 * Holds no persisted data of its own beyond what rememberSaveable keeps. The date and time shown
 * come from dateTime, and every edit is reported through onDateChanged for the caller to store.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MibeToRegUI(
    userInfo: UserInfo? = null,
    normevelInfo: NormevelInfo?,
    dateTime: OffsetDateTime,
    partnerPlayerList: List<RoundPartner>,
    onDateChanged: (OffsetDateTime) -> Unit = {},
    goToTermsOfUseScreen: () -> Unit = {},
    goToExampleScreen: () -> Unit = {},
    onPartnerSearch: () -> Unit = {},
    onNormevelSelect: (Long) -> Unit = {},
    saveButtonClick: (File, File?, PhotoScore?) -> Unit = { _, _, _ -> },
    navigateUpButtonClick: () -> Unit = {},
    backClick: () -> Unit = {},
) {

    val dateFormatter = LocaleDateTime.fullDateFormat
    val timeFormatter = LocaleDateTime.`12HTimeFormat`

    val transitionScrollState = rememberScrollState()

    val context: Context = LocalContext.current

    val showStartCameraScreen = remember { mutableStateOf(false) }

    // No initial selection is given, so selectedDateMillis stays null until the user picks a day.
    val inputDateState: DatePickerState =
        rememberDatePickerState(
            initialDisplayMode = DisplayMode.Picker,
        )
    // Created with the default start of hour 0 and minute 0, not seeded from dateTime. Confirming
    // without moving the dial therefore sets the time to 00:00.
    val inputTimeFlag = rememberTimePickerState()

    val showDatePickerFlag = remember { mutableStateOf(false) }
    val showTimePickerFlag = remember { mutableStateOf(false) }

    // Path and description survive configuration changes. A null path means no scorecard
    // image has been chosen yet.
    val scorecardImagePath = rememberSaveable {
        mutableStateOf<String?>(null)
    }

    val scorecardDescription = rememberSaveable {
        mutableStateOf("")
    }

    // A snapshot list cannot be saved directly. It is stored as a plain list and rebuilt as a
    // state list on restore, so opponents survive recreation. One name a partner row (at most three).
    val scorecardOpponentList: SnapshotStateList<String> = rememberSaveable(
        saver = listSaver(
            save = { it.toList() },
            restore = { it.toMutableStateList() },
        ),
    ) {
        mutableStateListOf("", "", "")
    }

    BackHandler(enabled = false) { backClick() }

    // The course row opens the root graph's course list; the chosen course comes back to the screen.
    val rootNavController = LocalRootNavController.current
    // The close icon calls navigateUpButtonClick, which navigates up without asking. The top bar's
    // onNavigate uses backClick, which goes through the confirm dialog.
    ScaffoldDefaultUI(
        topBarContent = {
            IconButton(onClick = navigateUpButtonClick) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        },
        onNavigate = backClick,
        content = { paddings ->
            renderContent(
                paddings = paddings,
                scrollState = transitionScrollState,
                photoPickerVisible = showStartCameraScreen,
                imageUri = scorecardImagePath,
                normevelInfo = normevelInfo,
                onClubClick = NavigateCourseSelection(rootNavController),
                dateFormatter = dateFormatter,
                time = dateTime,
                dateClickState = showDatePickerFlag,
                timeFormatter = timeFormatter,
                timeClickState = showTimePickerFlag,
                partners = partnerPlayerList,
                onAddPartner = onPartnerSearch,
                onPhotoRegister = goToExampleScreen,
                user = userInfo,
                nickNameState = scorecardDescription,
                partnerNames = scorecardOpponentList,
                onPartnerRemove = MibeToActionLambda(LocalMibeToViewModel.current, 1),
                onSave = saveButtonClick,
                registerButtonContent = { Text(stringResource(R.string.scorecard_photo_title)) },
                saveButtonContent = { Text(stringResource(R.string.save)) },
            )
        },
    )

    // Dismissing the dialog or pressing cancel only hides it, and dateTime is left unchanged.
    if (showDatePickerFlag.value) {
        DatePickerDialog(
            onDismissRequest = { showDatePickerFlag.value = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        // Keeps the time of day and replaces only the date
                        inputDateState.selectedDateMillis?.let { millis ->
                            val selectedDate = Instant.ofEpochMilli(millis).atOffset(ZoneOffset.UTC).toLocalDate()
                            // The offset of dateTime is also kept, and an untouched picker (null
                            // millis) leaves the value as it was.
                            onDateChanged(dateTime.with(selectedDate))
                        }
                        showDatePickerFlag.value = false
                    },
                ) {
                    Text(text = stringResource(id = android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { showDatePickerFlag.value = false }) {
                    Text(text = stringResource(id = android.R.string.cancel))
                }
            },
            colors =
            DatePickerDefaults.colors(
                containerColor = MaterialTheme.colorScheme.background,
            ),
        ) {
            DatePicker(
                state = inputDateState,
            )
        }
    }

    // Only hour and minute are replaced; date, seconds, nanoseconds and offset stay. For example,
    // 08:30:15 with the dial at 14:05 becomes 14:05:15.
    if (showTimePickerFlag.value) {
        AlertDialog(
            onDismissRequest = { showTimePickerFlag.value = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        onDateChanged(dateTime.withHour(inputTimeFlag.hour).withMinute(inputTimeFlag.minute))
                        showTimePickerFlag.value = false
                    },
                ) {
                    Text(text = stringResource(id = android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { showTimePickerFlag.value = false }) {
                    Text(text = stringResource(id = android.R.string.cancel))
                }
            },
            text = { TimePicker(state = inputTimeFlag) },
        )
    }

    // The chosen image is scaled into a file in the app cache directory, and only its path is
    // kept in state.
    if (showStartCameraScreen.value) {
        // The trailing lambda hides the dialog on dismissal. The handler receives the visibility
        // flag, so it can close the dialog after a result.
        ImageSourceDialog(
            onResult = PhotoCaptureHandler(showStartCameraScreen, context, scorecardImagePath),
        ) { showStartCameraScreen.value = false }
    }
}

/**
 * Confirm-before-leaving dialog. The caller's positiveClick pops the back stack, and negativeClick
 * is also passed as the dismiss request, so dismissing behaves like cancel.
 */
@Composable
fun SaveCheckDialog(
    positiveClick: () -> Unit = {},
    negativeClick: () -> Unit = {},
) {
    CustomAlertDialog(
        titleRes = R.string.dialog_confirm_save,
        onConfirmRequest = positiveClick,
        onDismissRequest = negativeClick,
    ) {
        Text(text = stringResource(id = R.string.photo_screen_save_check))
    }
}
