/*
 * Shows the rounds list. MainRoundsScreen reads the year, service type and round type filter from
 * the root view model, asks MainRoundsViewModel to search with it, and passes the results down to
 * MainRoundsBaseUI. MainRoundsBaseUI holds the dialog flags and leaves drawing to MainRoundsUI. A
 * filter change goes back up through onFilterApply, which writes the root view model state and
 * searches again. A delete first needs confirmation, then runs in a coroutine that searches again
 * once it returns. FilterDialog builds its choices from OptionsFlowRow grids, where an "All" entry
 * stands for a null filter.
 */
package com.calvoto.fyardage.ui.screen.main.rounds

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R
import com.calvoto.fyardage.support.stats.MultiRecordStats
import com.calvoto.fyardage.ui.common.LocaleDateTime
import com.calvoto.fyardage.ui.component.CustomAlertDialog
import com.calvoto.fyardage.ui.component.CustomDialog
import com.calvoto.fyardage.ui.component.ScaffoldDefaultUI
import com.calvoto.fyardage.ui.screen.LayoutType
import com.calvoto.fyardage.ui.screen.LocalLayoutType
import com.calvoto.fyardage.ui.theme.GolfGPSTheme
import com.calvoto.fyardage.ui.theme.MultipleScreenSizePreview
import com.calvoto.fyardage.viewmodel.MainRoundsViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.valtatix.dorravel.serverlib.model.game.record.Record
import kotlinx.coroutines.launch
import app.rounds.ui.RecordClickNavigator
import app.rounds.ui.RecordDeleteJob
import app.rounds.ui.RoundItemContent
import app.rounds.ui.RoundsContentLambda
import com.calvoto.fyardage.ui.screen.LocalRootNavController
import com.calvoto.fyardage.ui.screen.LocalRootViewModel
import org.koin.androidx.compose.koinViewModel
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Stateless apart from its dialog flags: data and callbacks come in as parameters, and every
 * parameter has a default, so the composable can be called with none of them.
 */
@Composable
fun MainRoundsBaseUI(
    year: Int? = null,
    serviceType: ServiceType? = null,
    roundType: RoundType? = null,
    records: List<Record>? = null,
    stats: MultiRecordStats? = null,
    syncTime: Long = Long.MIN_VALUE,
    yearRange: List<Int> = listOf(2013),
    onRecordClick: (Record) -> Unit = {},
    onRecordDelete: (Record) -> Unit = {},
    onRecordAction: (Record) -> Unit = {},
    onFilterApply: (year: Int?, serviceType: ServiceType?, roundType: RoundType?) -> Unit =
        { _, _, _ -> },
) {
    // Each flag is remembered for this composable, so a dialog stays open across recompositions
    // until its own callback clears the flag.
    var isShowGuideDialog by remember { mutableStateOf(false) }
    var isShowFilterDialog by remember { mutableStateOf(false) }
    var isShowDeleteDialog by remember { mutableStateOf(false) }
    // Keeps the record from the latest long click until the next one replaces it; dismissing the
    // delete dialog does not clear it.
    var deleteRecord by remember { mutableStateOf<Record?>(null) }

    // the completed filter is applied locally on top of the search result
    val searchRecords = records?.filter {
        // With Completed, only records whose isAllRoundCompleted is true are kept; with any other
        // round type or null, every record passes. When records is null, searchRecords is null
        // too.
        roundType != RoundType.Completed || it.isAllRoundCompleted
    }

    // A long click never deletes directly. It only stores the record and raises the confirmation
    // flag.
    MainRoundsUI(
        searchRecords,
        stats,
        syncTime,
        onRecordClick,
        onRecordLongClick = { record ->
            deleteRecord = record
            isShowDeleteDialog = true
        },
        onFilterClick = { isShowFilterDialog = true },
        onGuideClick = { isShowGuideDialog = true },
        onRecordAction = onRecordAction,
    )

    if (isShowGuideDialog) GuideDialog {
        isShowGuideDialog = false
    }
    // FilterDialog is in the composition only while the flag is true, so its remembered selections
    // start again from the current filter each time it opens.
    if (isShowFilterDialog) FilterDialog(
        year, yearRange,
        serviceType, roundType,
    ) { filterYear, filterService, filterRound ->
        onFilterApply.invoke(filterYear, filterService, filterRound)
        // The flag is cleared after the callback, so the dialog closes once the new filter has
        // been handed up.
        isShowFilterDialog = false
    }

    if (isShowDeleteDialog) {
        // onRecordDelete runs only when a record was stored. Both buttons close the dialog.
        RecordDeletionDialog(
            onConfirm = {
                deleteRecord?.let { onRecordDelete(it) }
                isShowDeleteDialog = false
            },
            onDismiss = {
                isShowDeleteDialog = false
            },
        )
    }
}

/**
 * Preview entry that wraps the full screen in the app theme.
 */
@MultipleScreenSizePreview
@Composable
fun MainRoundsPreview() {
    GolfGPSTheme {
        MainRoundsScreen()
    }
}

/**
 * Connects the root view model's filter and sync state and MainRoundsViewModel's search results to
 * MainRoundsBaseUI, and turns its callbacks into searches, deletes and navigation.
 */
@Composable
fun MainRoundsScreen() {
    val mainViewModel = LocalRootViewModel.current
    val navController = LocalRootNavController.current

    // This assignment runs on every composition of this screen, not just the first.
    mainViewModel.isLoading.value = false

    val viewModel = koinViewModel<MainRoundsViewModel>()
    val records = viewModel.searchRecords
    val searchRecordsStats = viewModel.searchRecordsStats.value
    val coroutineScope = rememberCoroutineScope()

    // searches with the filter currently stored in the root view model
    fun searchRecords() {
        // serviceTypes is null when no service type is chosen, because of the safe call on
        // filterList. isAllRoundCompleted is true only for RoundType.Completed.
        viewModel.searchRecords(
            year = mainViewModel.roundsFilterYear.value,
            serviceTypes = mainViewModel.roundsFilterServiceType.value?.filterList,
            isAllRoundCompleted = mainViewModel.roundsFilterRoundType.value == RoundType.Completed,
        )
    }

    // The constant key means the first search runs once, when the screen enters composition, and
    // not on recomposition.
    LaunchedEffect(true) {
        searchRecords()
    }

    MainRoundsBaseUI(
        year = mainViewModel.roundsFilterYear.value,
        serviceType = mainViewModel.roundsFilterServiceType.value,
        roundType = mainViewModel.roundsFilterRoundType.value,
        records = records,
        stats = searchRecordsStats,
        syncTime = mainViewModel.recordSyncTime.value,
        yearRange = viewModel.yearRange,
        onRecordClick = { RecordClickNavigator(navController)(it) },
        onRecordDelete = {
            // The loading flag is set before the deletion coroutine is launched; the job clears it
            // and shows the delete's result.
            mainViewModel.isLoading.value = true
            coroutineScope.launch {
                // The list is searched again only after the delete returns, inside the same
                // coroutine.
                RecordDeleteJob(viewModel, it, mainViewModel)()
                searchRecords()
            }
        },
        onRecordAction = { RecordClickNavigator(navController)(it) },
        onFilterApply = { year, service, round ->
            mainViewModel.roundsFilterYear.value = year
            mainViewModel.roundsFilterServiceType.value = service
            mainViewModel.roundsFilterRoundType.value = round
            searchRecords()
        },
    )
}

/**
 * Shows items as a grid of equal-width selectable cards and reports the tapped item through
 * onSelect.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun <T> OptionsFlowRow(selected: T?, items: List<T>, onSelect: (T) -> Unit = {}) {
    // selectedItem is seeded from selected only on first composition, so later changes to
    // selected are ignored.
    var selectedItem by remember { mutableStateOf(selected) }

    // The per-row count depends on the layout type: 8 for EXPANDED, 6 for MEDIUM, and 3 for any
    // other.
    val layoutType = LocalLayoutType.current
    // based on layout type
    val rowItemCount = when (layoutType) {
        LayoutType.EXPANDED -> {
            8
        }

        LayoutType.MEDIUM -> {
            6
        }

        else -> {
            3
        }
    }

    FlowRow(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalArrangement = Arrangement.Top,
        maxItemsInEachRow = rowItemCount,
    ) {
        // Items are compared with ==, so a String "All" and an Int year can share one list and
        // each still matches only itself.
        items.forEach { item ->
            Card(
                modifier = Modifier
                    .padding(0.dp, 0.dp, 8.dp, 8.dp)
                    .weight(1f)
                    .clickable {
                        // The local highlight changes at once, then the caller is told.
                        selectedItem = item
                        onSelect.invoke(item)
                    },
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(
                    containerColor =
                        if (selectedItem == item) MaterialTheme.colorScheme.primary
                        else MaterialTheme.colorScheme.background,
                ),
                border =
                if (selectedItem == item) BorderStroke(1.dp, MaterialTheme.colorScheme.primary)
                else BorderStroke(1.dp, Color.White),
            ) {
                Box(
                    modifier =
                    Modifier
                        .padding(0.dp, 8.dp)
                        .wrapContentSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    // The label is the item's toString(). A year shows as its number and the "All"
                    // string shows as it is.
                    Text(
                        text = item.toString(),
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
        }
        // invisible cards keep the last row's items at the same width
        repeat((rowItemCount - items.size % rowItemCount) % rowItemCount) {
            // With 7 items and 3 per row, 7 % 3 = 1 and (3 - 1) % 3 = 2 fillers are added. A full
            // last row gives (3 - 0) % 3 = 0, so none are added.
            Card(
                modifier = Modifier
                    .padding(0.dp, 0.dp, 8.dp, 8.dp)
                    .weight(1f),
                shape = RoundedCornerShape(8.dp),
                border = BorderStroke(1.dp, Color.Transparent),
            ) {
                Box(
                    modifier =
                    Modifier
                        .padding(0.dp, 8.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = "",
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
        }
    }
}

/**
 * Edits a working copy of the three filter values and hands all three to onApply only when the
 * apply button is pressed.
 */
@Composable
fun FilterDialog(
    year: Int?,
    yearRange: List<Int> = listOf(2013),
    serviceType: ServiceType?,
    roundType: RoundType?,
    onApply: (year: Int?, serviceType: ServiceType?, roundType: RoundType?) -> Unit =
        { _: Int?, _: ServiceType?, _: RoundType? -> },
) {
    // Seeded once from the parameters. Changes stay local until the dialog is confirmed.
    var selectedYear by remember { mutableStateOf(year) }
    var selectedServiceType by remember { mutableStateOf(serviceType) }
    var selectedRoundType by remember { mutableStateOf(roundType) }

    CustomDialog(
        title = stringResource(id = R.string.fy_rounds_filter_title),
        // apply button
        confirmText = stringResource(id = R.string.fy_rounds_filter_apply_button_title),
        onConfirm = {
            // "All" is kept as null, meaning no service filter.
            onApply.invoke(selectedYear, selectedServiceType, selectedRoundType)
        },
        containerColor = MaterialTheme.colorScheme.background,
        content = {
            Column {
                Text(
                    modifier = Modifier.padding(0.dp, 16.dp),
                    text = stringResource(id = R.string.fy_rounds_filter_year_title),
                )

                // The item type is inferred as Any here, since the list mixes a String with Ints.
                // The null year maps to the "All" entry for the highlight.
                OptionsFlowRow(
                    selected = selectedYear ?: "All",
                    items = listOf("All") + yearRange,
                ) {
                    // "All" clears the year. Any other value that is not an Int leaves the
                    // selection unchanged.
                    if (it == "All") selectedYear = null
                    else (it as? Int)?.let { selectedYear = it }
                }

                HorizontalDivider(
                    modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(0.dp, 16.dp),
                )

                Text(
                    modifier = Modifier.padding(0.dp, 16.dp),
                    text = stringResource(id = R.string.fy_rounds_filter_ruletype_title),
                )

                OptionsFlowRow(
                    selected = selectedRoundType ?: "All",
                    items = listOf("All", RoundType.Completed),
                ) {
                    // The safe cast turns "All" into null, which means no round-type filter, and
                    // keeps Completed as it is.
                    selectedRoundType = it as? RoundType
                }

                HorizontalDivider(
                    modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(0.dp, 16.dp),
                )

                Text(
                    modifier = Modifier.padding(0.dp, 16.dp),
                    text = stringResource(id = R.string.fy_rounds_filter_servicetype_title),
                )

                OptionsFlowRow(
                    selected = selectedServiceType ?: "All",
                    items = listOf("All", ServiceType.SmartCaddie, ServiceType.GolfGPS, ServiceType.ScoreCard),
                ) {
                    // Same mapping as the round type: "All" becomes null and each ServiceType
                    // entry is kept.
                    selectedServiceType = it as? ServiceType
                }
            }
        },
    )
}

/**
 * The confirm button is its only action, and it calls onDismiss so the caller can clear its flag.
 */
@Composable
fun GuideDialog(onDismiss: () -> Unit = {}) {
    CustomDialog(
        title = stringResource(id = R.string.fy_rounds_guide_title),
        confirmText = stringResource(id = R.string.OK),
        onConfirm = onDismiss,
        containerColor = MaterialTheme.colorScheme.background,
        content = {
            Text(
                text = stringResource(id = R.string.fy_rounds_guide_content),
                style = MaterialTheme.typography.bodyMedium,
            )
        },
    )
}

/**
 * Lays out the title bar with a guide button and hands the body to RoundsContentLambda with the
 * date formatter and the click callbacks.
 */
@Composable
fun MainRoundsUI(
    records: List<Record>? = null,
    stats: MultiRecordStats? = null,
    syncTime: Long = Long.MIN_VALUE,
    onRecordClick: (Record) -> Unit = {},
    onRecordLongClick: (Record) -> Unit = {},
    onFilterClick: () -> Unit = {},
    onGuideClick: () -> Unit = {},
    onRecordAction: (Record) -> Unit = {},
) {
    // A single formatter is read here and passed down for the rows' dates.
    val formatter = LocaleDateTime.divideFullDate12HTimeFormat

    ScaffoldDefaultUI(
        false,
        {
            Text(text = stringResource(id = R.string.fy_rounds_title))
        },
        {
            TextButton(onClick = onGuideClick) {
                Text(text = stringResource(id = R.string.fy_rounds_guide_title))
            }
        },
    ) { paddingValues ->
        // The summary (best, average, putts, GIR), the round count with the filter link, and the
        // rows; the list waits for the first record sync.
        RoundsContentLambda(syncTime, records, stats, onFilterClick, onRecordClick, onRecordLongClick, formatter)(paddingValues)
    }
}

/**
 * Confirmation wrapper: the choice goes to onConfirm or onDismiss, and the caller decides what
 * either one does.
 */
@Composable
fun RecordDeletionDialog(
    onConfirm: () -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    CustomAlertDialog(
        titleRes = R.string.content_delete_rounds_record_title,
        onConfirmRequest = onConfirm,
        onDismissRequest = onDismiss,
    ) {
        Text(text = stringResource(id = R.string.content_delete_rounds_record_message))
    }
}

/**
 * Scales by 10^digit, rounds to the nearest Int, and scales back. For example, 3.14159.round(2)
 * gives 314.159, then 314, then 3.14. A negative digit rounds to tens or hundreds:
 * 1234.0.round(-2) gives 1200.0.
 */
fun Double.round(digit: Int): Double {
    val power = 10.0.pow(digit)
    // roundToInt rounds halves up, clamps results outside the Int range to Int.MAX_VALUE or
    // Int.MIN_VALUE, and throws for NaN. Very large values or large digit counts therefore do not
    // round as expected.
    return (this * power).roundToInt() / power
}

/**
 * The same scale, round and rescale as the Double version, done in Float precision, so the result
 * holds only about seven significant digits.
 */
fun Float.round(digit: Int): Float {
    val power = 10.0f.pow(digit)
    return (this * power).roundToInt() / power
}
