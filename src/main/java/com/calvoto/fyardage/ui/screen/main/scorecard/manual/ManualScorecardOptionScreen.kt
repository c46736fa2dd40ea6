/*
 * Builds the options step of manual scorecard entry. The screen wrapper takes the view model and
 * two navigation controllers from composition locals, listens on the current back stack entry's
 * saved state for a value returned from another destination, and passes the view model's loaded
 * info and scoring mode into a stateless UI function. The UI function keeps the chosen date-time,
 * picker states, menu flags, front and back course choices and scoring mode in remembered state,
 * and hands them to the content composable. It overlays a date or time dialog while that dialog's
 * flag is set, and saving leaves through the onSave callback.
 */
package com.calvoto.fyardage.ui.screen.main.scorecard.manual

import app.scorecard.manual.AddRecordLauncher
import app.back.NavActionLambda
import app.scorecard.manual.DatePickerButtonContent
import app.scorecard.manual.DatePickerDialogContent
import app.scorecard.manual.DatePickerDismissButton
import app.scorecard.manual.DelegatingAction
import app.scorecard.manual.DismissOptionDialog
import app.scorecard.manual.ManualScorecardOptionContent
import app.scorecard.manual.NavigateToCourseSelection
import app.scorecard.manual.ScorecardOptionActionButton
import app.scorecard.manual.ScorecardTimePicker
import app.scorecard.manual.TimePickerConfirmButton
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Observer
import com.calvoto.fyardage.support.datastore.UserPreferences.ScoringMode
import com.calvoto.fyardage.ui.common.LocaleDateTime
import com.calvoto.fyardage.ui.component.ScaffoldDefaultUI
import com.calvoto.fyardage.ui.screen.LocalRootNavController
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo.CourseInfo
import java.time.OffsetDateTime

@Composable

fun ManualScorecardOptionScreen() {
    val navController = LocalRootNavController.current
    // Both locals are asserted non-null, so this screen must be composed inside providers for the
    // manual scorecard view model and its nav controller, or composition throws a
    // NullPointerException.
    val viewModel = LocalManualScorecardViewModel.current!!
    val playerRecordNavController = LocalManualScorecardNavController.current!!
    val coroutineScope = rememberCoroutineScope()

    // Picks up the golf club handed back through the saved state of the current entry
    val lifecycleOwner = LocalLifecycleOwner.current
    // The observer is installed only when a current entry with a saved state handle exists. The
    // effect is keyed on the handle and lifecycle owner, so a change of either removes the old
    // observer and adds a fresh one.
    navController.currentBackStackEntry?.savedStateHandle?.let { handle ->
        DisposableEffect(handle, lifecycleOwner) {
        handle.getLiveData<Any>("TelraDexSeq").let { liveData ->
            val observer = Observer<Any?> { seq ->
                // A chosen club loads its courses, and the handed-back value is cleared
                (seq as Long?)?.let {
                    viewModel.getNormevelInfo(it)
                    navController.currentBackStackEntry?.savedStateHandle?.set<Any?>("TelraDexSeq", null)
                }
            }
            liveData.observe(lifecycleOwner, observer)
            onDispose { liveData.removeObserver(observer) }
        }
        }
    }

    // Both view model values are read during composition, so a change to either recomposes this
    // screen. The UI uses initialScoringMode only once, to seed its remembered state.
    ManualScorecardOptionUI(
        normevelInfo = viewModel.normevelInfo.value,
        initialScoringMode = viewModel.scoringMode.value,
        onCourseSelected = NavigateToCourseSelection(navController),
        onSave = AddRecordLauncher(
            scope = coroutineScope,
            viewModel = viewModel,
            navController = playerRecordNavController
        ),
        onBack = NavActionLambda(navController, 26)
    )

}

@Composable
fun ManualScorecardOptionUI(
    normevelInfo: NormevelInfo? = null,
    initialScoringMode: ScoringMode,
    onCourseSelected: () -> Unit = {},
    onSave: (NormevelInfo, CourseInfo, CourseInfo?, ScoringMode, Long) -> Unit = { _, _, _, _, _ -> },
    onBack: () -> Unit = {}
) {
    val dateFormatter = LocaleDateTime.fullDateFormat
    val timeFormatter = LocaleDateTime.`12HTimeFormat`
    // Starts at the current moment with its offset. The date dialog's confirm button and the time
    // dialog's confirm button both receive this one state, and the content shows it through the
    // two formatters.
    val dateTime = remember { mutableStateOf(OffsetDateTime.now()) }
    val showDatePicker = remember { mutableStateOf(false) }
    val showTimeDialog = remember { mutableStateOf(false) }
    val dateState = rememberDatePickerState(initialDisplayMode = DisplayMode.Picker)
    val timeState = rememberTimePickerState()
    val isOutCourseMenuExpanded = remember { mutableStateOf(false) }
    val isInCourseMenuExpanded = remember { mutableStateOf(false) }
    val isScoringModeMenuExpanded = remember { mutableStateOf(false) }
    // Seeded once from initialScoringMode. Because remember has no key, later values of that
    // argument are ignored.
    val isInput = remember { mutableStateOf(initialScoringMode) }
    // Both courses start unselected. onSave takes one required and one nullable CourseInfo.
    val front = remember { mutableStateOf<CourseInfo?>(null) }
    val back = remember { mutableStateOf<CourseInfo?>(null) }
    val scrollState = rememberScrollState()
    // Keyed on onBack, so a new callback yields a new wrapper. The system back press then runs the
    // same action as the scaffold's navigate button.
    val onBackState = remember(onBack) { DelegatingAction(onBack) }

    BackHandler(true, onBackState)

    ScaffoldDefaultUI(true,
        {},
        onNavigate = onBack) { Box(Modifier.padding(it)) { ManualScorecardOptionContent(scrollState = scrollState, normevelInfo = normevelInfo, onCourseSelected = onCourseSelected,
            dateFormatter, showDatePicker, timeFormatter, showTimeDialog, dateTime, isInCourseMenuExpanded, isOutCourseMenuExpanded, isScoringModeMenuExpanded, front, back, isInput, onSave) } }


    // Each dialog is composed only while its flag is true. dateState and timeState are remembered
    // here, outside the dialogs, so picker selections survive closing and reopening a dialog.
    if (showDatePicker.value) {

        DatePickerDialog(onDismissRequest = DismissOptionDialog(showDatePicker),
            confirmButton = { DatePickerButtonContent(dateState, dateTime, showDatePicker) },
            dismissButton = { DatePickerDismissButton(showDatePicker) },
            colors = DatePickerDefaults.colors(
                containerColor = MaterialTheme.colorScheme.background
            ),
            content = { DatePickerDialogContent(dateState) }
        )
    }
    if (showTimeDialog.value) {
        // The confirm button, dismiss button and picker are each constructed and then invoked
        // inside their slot lambdas.
        AlertDialog(onDismissRequest = DismissOptionDialog(showTimeDialog), confirmButton = { TimePickerConfirmButton(dateTime, timeState, showTimeDialog)() }, dismissButton = { ScorecardOptionActionButton(showTimeDialog)() }, text = { ScorecardTimePicker(timeState)() })
    }
}
