/*
 * Shows the user's round diary as a scrolling list of records, and can swap the whole list for a
 * full-screen zoom of one score photo. RoundDiaryScreen owns the navigation, view-model and zoom
 * state and passes callbacks down to RoundDiaryScreenUI, which only draws records and reports
 * taps. A delete runs in two steps: the list's delete button opens DiaryDeletionDialog, and only
 * its confirm forwards the chosen record to the screen. The screen then raises the root loading
 * flag and launches the deletion in a coroutine.
 */
package com.calvoto.fyardage.ui.screen.diary

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.screenlambdas.DeleteRecordAndClearLoading
import app.ui.screenlambdas.EventCutterDispatcher
import coil.compose.AsyncImage
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.common.LocaleDateTime
import com.calvoto.fyardage.ui.common.MultipleEventsCutter
import com.calvoto.fyardage.ui.common.get
import com.calvoto.fyardage.ui.component.CustomAlertDialog
import com.calvoto.fyardage.ui.component.ScaffoldDefaultUI
import com.calvoto.fyardage.ui.component.ZoomableImage
import com.calvoto.fyardage.ui.screen.LocalRootNavController
import com.calvoto.fyardage.ui.screen.LocalRootViewModel
import com.calvoto.fyardage.viewmodel.RoundDiaryViewModel
import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.model.game.record.Record
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

@Composable
fun RoundDiaryScreen() {
    val navController = LocalRootNavController.current
    val rootViewModel = LocalRootViewModel.current
    val roundDiaryViewModel = koinViewModel<RoundDiaryViewModel>()
    val coroutineScope = rememberCoroutineScope()
    // Remembered so one guard instance survives recomposition and is shared by both round-button
    // dispatchers and the delete path.
    val clickGuard = remember { MultipleEventsCutter.get() }
    val showZoomImage = remember { mutableStateOf(false) }
    // Always overwritten in onQueryChange before showZoomImage becomes true, so the zoom view gets
    // the URL of the photo that was tapped.
    val zoomImageUrl = remember { mutableStateOf("") }
    // The two branches are exclusive, so opening a zoom removes the list from composition. Its
    // remembered state, such as the delete dialog flags, starts fresh when the user comes back.
    if (!showZoomImage.value) {
        RoundDiaryScreenUI(
            roundDiaryRecords = roundDiaryViewModel.roundDiaryRecords,
            onQueryChange = { selection ->
                zoomImageUrl.value = selection
                showZoomImage.value = true
            },
            // The round's detail (for example "prita_nix/42") and its diary edit.
            onRoundClick = EventCutterDispatcher(clickGuard, navController, 0),
            onRoundLongClick = EventCutterDispatcher(clickGuard, navController, 1),
            onRecordClick = { record ->
                clickGuard.processEvent {
                    /**
                     * Set synchronously inside the guard, before the coroutine starts, so the
                     * loading state shows at once rather than after the launch is scheduled.
                     */
                    rootViewModel.isLoading.value = true
                    /**
                     * The scope comes from rememberCoroutineScope, so this work is cancelled if
                     * the screen leaves composition.
                     */
                    coroutineScope.launch { DeleteRecordAndClearLoading(roundDiaryViewModel, record, rootViewModel)() }
                }
            },
            onBack = {
                navController.popBackStack()
            },
        )
    } else {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.Center,
        ) {
            ZoomableImage(photoUrl = zoomImageUrl.value)
            // Modifier order matters here: clickable comes before padding, so the tap target
            // covers the icon plus its 16dp padding.
            Icon(
                imageVector = Icons.Outlined.Close,
                contentDescription = stringResource(R.string.tooltip_close),
                modifier = Modifier
                    .clickable(onClick = { showZoomImage.value = false })
                    .padding(16.dp)
                    .align(Alignment.TopEnd)
            )
        }
        // Composed only in the zoom branch, so system back closes the zoom instead of popping the
        // screen. In the list branch, back falls through to the default handling.
        BackHandler {
            showZoomImage.value = false
        }
    }
}

/**
 * Stateless apart from the delete-dialog state. onQueryChange receives the resolved photo URL,
 * onRoundClick and onRoundLongClick receive a roundSeq, and onRecordClick is called only from the
 * dialog's confirm.
 */
@Composable
fun RoundDiaryScreenUI(
    roundDiaryRecords: List<Record>,
    onQueryChange: (String) -> Unit = {},
    onRoundClick: (Long) -> Unit = {},
    onRoundLongClick: (Long) -> Unit = {},
    onRecordClick: (Record) -> Unit = {},
    onBack: () -> Unit = {},
) {
    val dateFormatter = LocaleDateTime.fullDate12HTimeFormat
    val deleteDialogState = remember { mutableStateOf(false) }
    // Holds the record whose delete button was last pressed. Dismissing the dialog leaves it set,
    // but the next delete press overwrites it.
    val selectedRecordState = remember { mutableStateOf<Record?>(null) }
    val context = LocalContext.current

    ScaffoldDefaultUI(
        visible = true,
        title = { Text(text = "라운드 일기") },
        onNavigate = onBack,
    ) { paddingValues ->
        LazyColumn(modifier = Modifier.padding(paddingValues)) {
            items(roundDiaryRecords) { record ->
                Column(
                    modifier = Modifier.padding(24.dp),
                ) {
                    Text(text = record.preferredClubName,
                        style = MaterialTheme.typography.titleLarge)
                    Spacer(modifier = Modifier.height(4.dp))
                    Row (modifier = Modifier) {
                        // Puts an arrow before every course but the first. For example, courses A,
                        // B and C render as "A → B → C", and a single course renders with no
                        // arrow.
                        var isFirstCourse = true
                        record.roundCourseList.forEach { course ->
                            if (!isFirstCourse) {
                                Text(
                                    text = " → ",
                                    style = MaterialTheme.typography.labelLarge.copy(color = Color.LightGray)
                                )
                            }
                            isFirstCourse = false
                            Text(
                                text = course.preferredCourseName,
                                style = MaterialTheme.typography.bodyMedium.copy(color = Color.LightGray)
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(2.dp))
                    Text(text = dateFormatter.format(record.localDateTimeOfRoundDate ),
                        style = MaterialTheme.typography.bodyMedium.copy(color = Color.LightGray))
                    Spacer(modifier = Modifier.height(8.dp))
                    /**
                     * Only hole 1 of the first course is read for photos and memo. If there is no
                     * course or no hole numbered 1, this whole block, including its spacers, is
                     * skipped.
                     */
                    record.roundCourseList.getOrNull(0)?.roundHoleList?.firstOrNull { it.holeNo == 1 }?.let { hole ->
                        hole.scorePhotoList.forEach { acc ->
                            // Local cache files and absolute URLs are used as-is; other paths are relative to the score image server
                            val scorePhotoUrlWithAuth = when {
                                // Files in the app cache are matched against the canonical cache
                                // path and passed to the image loader unchanged.
                                acc.imageUrl?.startsWith(context.cacheDir.canonicalPath) == true -> acc.imageUrl
                                // The prefix test also accepts https URLs.
                                acc.imageUrl?.startsWith("http") == true -> acc.imageUrl
                                else -> acc.imageUrl?.let { GBDataRepository.scoreImagePath + it }
                            }
                            // This spacer is added even when the URL below turns out to be null,
                            // so a photo entry without an imageUrl still leaves an 8dp gap.
                            Spacer(modifier = Modifier.height(8.dp))
                            // For a relative imageUrl such as "a/b.jpg", the URL is scoreImagePath
                            // followed by "a/b.jpg". A null imageUrl gives null, and no image is
                            // drawn.
                            scorePhotoUrlWithAuth?.let { url ->
                                AsyncImage(
                                    model = url, contentDescription = null,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clickable { onQueryChange(url) },
                                    contentScale = ContentScale.FillWidth,
                                )
                            }
                        }
                        Spacer(modifier = Modifier.height(12.dp))
                        // A null memo draws nothing, but the surrounding spacers remain.
                        hole.memo?.let { Text(text = it, style = MaterialTheme.typography.bodyMedium) }
                        Spacer(modifier = Modifier.height(6.dp))
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // Passes the record's roundSeq to onRoundClick, which the screen wires to
                        // the first EventCutterDispatcher.
                        FilledTonalButton(
                            onClick = { onRoundClick(record.roundSeq) },
                            colors = ButtonDefaults.filledTonalButtonColors(
                                containerColor = Color.DarkGray,
                                contentColor = Color.White
                            ),
                            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp),
                            content = { Text(text = stringResource(R.string.text_view_score)) },
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        // Does not delete anything itself. It records which item was pressed and
                        // opens the confirmation dialog.
                        FilledTonalButton(
                            onClick = {
                                selectedRecordState.value = record
                                deleteDialogState.value = true },
                            colors = ButtonDefaults.filledTonalButtonColors(
                                containerColor = Color.DarkGray,
                                contentColor = Color.White
                            ),
                            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp),
                            content = { Text(text = stringResource(R.string.text_delete)) },
                        )
                    }
                }
                // Drawn after every record, including the last one.
                HorizontalDivider(thickness = 1.dp)
            }
        }
    }

    // Composed outside the scaffold so the dialog sits on top of the list. Confirm forwards the
    // selected record, when there is one, before closing the dialog.
    if (deleteDialogState.value) {
        DiaryDeletionDialog(
            onConfirm = {
                selectedRecordState.value?.let { onRecordClick(it) }
                deleteDialogState.value = false
            },
            onDismiss = { deleteDialogState.value = false }
        )
    }
}

/**
 * Wraps CustomAlertDialog with a title and two lines of body text, the second shown in red.
 * Confirm and dismiss are passed straight through, so all state handling stays with the caller.
 */
@Composable
fun DiaryDeletionDialog(
    onConfirm: () -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    CustomAlertDialog(
        titleRes = R.string.text_delete_diary_title,
        content = {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(
                    text = stringResource(R.string.text_delete_diary_content1),
                    style = MaterialTheme.typography.bodySmall
                )
                Text(
                    text = stringResource(R.string.text_delete_diary_content2),
                    style = MaterialTheme.typography.bodySmall.copy(color = Color.Red)
                )
            }
        },
        onConfirmRequest = onConfirm,
        onDismissRequest = onDismiss
    )
}
