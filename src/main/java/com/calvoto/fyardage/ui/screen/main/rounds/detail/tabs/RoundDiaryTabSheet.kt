/*
 * Shows a round's diary as a scrollable column of photos, an optional comment and edit/delete
 * buttons, or, when there is neither a comment nor a photo, a centered placeholder whose button
 * calls onAdd. Each photo URL is resolved twice: once to a thumbnail path for display and once to
 * a full-size path handed to onPhotoClick. Deleting takes two steps: the delete button only sets a
 * local dialog flag, and onDelete runs only from the confirmation dialog's confirm callback. The
 * composable keeps no diary data of its own, so every change goes through the caller's callbacks.
 */
package com.calvoto.fyardage.ui.screen.main.rounds.detail.tabs

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.component.CustomAlertDialog
import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.cache.RoundPhotoInfo
import kotlinx.serialization.ExperimentalSerializationApi

/**
 * The caller supplies the diary data and every action; a null or empty comment together with an
 * empty diaryPhotos list selects the placeholder branch.
 */
@ExperimentalSerializationApi
@Composable
fun RoundDiaryTabSheet(
    comment: String?,
    diaryPhotos: List<RoundPhotoInfo>,
    onPhotoClick: (String) -> Unit = {},
    onAdd: () -> Unit = {},
    onEdit: () -> Unit = {},
    onDelete: () -> Unit = {}
) {
    val scrollState = rememberScrollState()
    val context = LocalContext.current
    // Flag for the confirmation dialog, kept with remember so it holds its value across
    // recompositions of this composable.
    var deletionDialogVisible by remember { mutableStateOf(false) }

    // Whitespace-only comments pass this check, so with no photos only the buttons show.
    if (!comment.isNullOrEmpty() || diaryPhotos.isNotEmpty()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A photo without its image URL has nothing to show.
            for (info in diaryPhotos.filter { it.imageUrl != null }) {
                // Thumbnail resolution keeps a URL under the app cache directory or one starting
                // with "http" unchanged. Any other value is treated as a relative name and
                // prefixed, so "r1.jpg" becomes GBDataRepository.scoreThumbnailPath + "r1.jpg".
                var path: String? = info.imageUrl
                if (path?.startsWith(context.cacheDir.canonicalPath) != true) {
                    path = info.imageUrl?.takeIf { it.startsWith("http") } ?: (GBDataRepository.scoreThumbnailPath + info.imageUrl)
                }
                // The full-size path follows the same order but prefixes a relative name with
                // scoreImagePath, so "r1.jpg" becomes scoreImagePath + "r1.jpg". The filter above
                // keeps imageUrl non-null here.
                val largePath: String = info.imageUrl?.takeIf { it.startsWith(context.cacheDir.canonicalPath) }
                    ?: info.imageUrl?.takeIf { it.startsWith("http") }
                    ?: (GBDataRepository.scoreImagePath + info.imageUrl)

                Spacer(modifier = Modifier.height(8.dp))

                // 이미지 뷰
                AsyncImage(
                    model = path,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1.33f)
                        .clickable {
                            // The tap reports the full-size path rather than the thumbnail path
                            // that is displayed.
                            onPhotoClick(largePath)
                        },
                    contentScale = ContentScale.FillWidth
                )
            }

            // 코멘트 뷰 (필요한 경우)
            val nonBlankComment = comment?.takeIf { it.isNotBlank() }
            // Blank comments are dropped here, so whitespace never renders as an empty text block.
            nonBlankComment?.let {
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = it,
                    modifier = Modifier.fillMaxWidth()
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            // 버튼 영역
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // the diary's memo and photos open in the diary editor
                FilledTonalButton(onClick = onEdit) { Text(stringResource(R.string.scd_edit)) }
                // This button only opens the confirmation dialog; it never calls onDelete
                // directly.
                FilledTonalButton(
                    onClick = { deletionDialogVisible = true},
                    colors = ButtonDefaults.filledTonalButtonColors(containerColor = Color.Gray),
                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp)
                ) {
                        Icon(
                            painter = painterResource(id = R.drawable.delete),
                            contentDescription = null,
                            tint = Color.DarkGray,
                            modifier = Modifier.size(16.dp)
                        )
                }
            }
        }
    } else {
        // 내용이 없을 때
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Image(
                    painter = painterResource(id = R.drawable.lnp_memo),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(id = R.string.main_round_empty),
                    color = Color.LightGray
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The empty state offers only onAdd, while the filled state offers onEdit and
                // delete.
                FilledTonalButton(onClick = onAdd) { Text(stringResource(R.string.round_diary_write)) }
            }
        }
    }

    // The dialog sits outside the if/else, so it can appear over whichever branch is showing.
    if (deletionDialogVisible) {
        // Both callbacks clear the flag so the dialog closes; only confirm goes on to call
        // onDelete.
        DiaryDeletionDialog(
            onConfirm =  {
                deletionDialogVisible = false
                onDelete()
            },
            onDismiss = {
                deletionDialogVisible = false
            }
        )
    }
}
    
/**
 * Shows the delete confirmation by passing confirm and dismiss to CustomAlertDialog with a title
 * string and an empty body, leaving every state change to the caller.
 */
@Composable
fun DiaryDeletionDialog(
    onConfirm: () -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    CustomAlertDialog(
        titleRes = R.string.delete_with_this_round,
        onConfirmRequest = onConfirm,
        onDismissRequest = onDismiss
    ) {
    }
}
