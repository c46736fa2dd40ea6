/*
 * Renders one entry of an editable photo row: it resolves the photo's stored path into a thumbnail
 * URL and a full-size URL, draws the thumbnail and overlays a clickable icon. The caller owns the
 * selected files, the original photos and the pending-delete flag. This item only passes them to
 * the click handler.
 */
package com.calvoto.fyardage.ui.screen.main.rounds.detail.diary.edit

import app.attach.FacebookCancelTask
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.model.game.record.RecordPhoto
import java.io.File
import timber.log.Timber

/**
 * Draws one lazy-list entry: a spaced thumbnail with a delete icon in its top-end corner.
 */
class PhotoItemLambda(
    val photos: List<RecordPhoto>,
    val context: Context,
    val thumbnailWidth: Dp,
    val selectedFiles: SnapshotStateList<File>,
    val originalPhotos: SnapshotStateList<RecordPhoto>,
    val pendingDeleteFiles: MutableState<Boolean>
) {
    /**
     * Both URLs are worked out again on each recomposition of the item, since nothing here
     * remembers them.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Items are read by position, so the index must be within photos.
        val photo = photos[index]
        Timber.d("imageUrl ${photo.imageUrl ?: "--------"}")
        Timber.d("context.cacheDir.canonicalPath ${context.cacheDir.canonicalPath}")

        // Cached local files and http URLs are used as they are, other paths are relative to the server
        val thumbUrl = if (photo.imageUrl?.startsWith(context.cacheDir.canonicalPath) == true) {
            // A path under the app's cache directory, such as a file picked on the device, goes to
            // the image loader unchanged.
            photo.imageUrl
        } else if (photo.imageUrl?.startsWith("http") == false) {
            // A server-relative name such as "a.jpg" becomes scoreThumbnailPath + "a.jpg". "https"
            // also starts with "http", so secure URLs skip this branch.
            GBDataRepository.scoreThumbnailPath + photo.imageUrl
        } else {
            // Reached for absolute http(s) URLs and also when imageUrl is null, because null ==
            // false is false, so the model is then null.
            photo.imageUrl
        }
        // The same rules apply as for the thumbnail, but with the full-size image path.
        val photoUrl = if (photo.imageUrl?.startsWith(context.cacheDir.canonicalPath) == true) {
            photo.imageUrl
        } else if (photo.imageUrl?.startsWith("http") == false) {
            // Same prefix rule with scoreImagePath, so the two URLs differ only in their base
            // path.
            GBDataRepository.scoreImagePath + photo.imageUrl
        } else {
            photo.imageUrl
        }
        Timber.d("thumbUrl $thumbUrl")
        Timber.d("photoUrl $photoUrl")

        // Leaves an 8 dp gap before each photo.
        Spacer(modifier = Modifier.width(8.dp))

        // aspectRatio 1.33 sets the height to the width divided by 1.33, so a box 133 dp wide is
        // 100 dp tall.
        Box(
            modifier = Modifier
                .width(thumbnailWidth)
                .aspectRatio(1.33f),
            contentAlignment = Alignment.TopEnd
        ) {
            // In that 100 dp box, the 8 dp vertical padding leaves 84 dp of image height, and the
            // background fills only that padded area.
            AsyncImage(
                model = thumbUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 0.dp, vertical = 8.dp)
                    .background(MaterialTheme.colorScheme.background)
                ,
                contentScale = ContentScale.FillWidth
            )


            // The click handler gets the full-size photoUrl, not the thumbnail, along with the
            // photo and the caller's shared lists and flag.
            Image(
                painter = painterResource(id = 2131230832),
                contentDescription = stringResource(id = 2131821320),
                modifier = Modifier
                    .clickable(
                        onClick = FacebookCancelTask(photoUrl, selectedFiles, photo, originalPhotos, pendingDeleteFiles)
                    )
            )
        }

    }
}
