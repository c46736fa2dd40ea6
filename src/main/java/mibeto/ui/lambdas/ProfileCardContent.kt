/*
 * Draws a profile card: the user's 52dp photo, loaded asynchronously, with a translucent black
 * strip across its bottom edge carrying the localized "profile" label.
 */
package mibeto.ui.lambdas

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.calvoto.fyardage.R
import com.valtatix.dorravel.serverlib.model.user.UserInfo

/**
 * `userInfo` may be null, for example before user data is available.
 */
class ProfileCardContent(
    private val userInfo: UserInfo?,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // `IntrinsicSize.Min` sizes the Box to the narrowest width its children accept. That width
        // is the 52dp image or the label's minimum width, whichever is larger. `BottomCenter` then
        // pins the strip to the image's lower edge.
        Box(
            modifier = Modifier
                .width(IntrinsicSize.Min),
            contentAlignment = Alignment.BottomCenter
        ) {
            // A null `userInfo` passes a null model. The empty-profile drawable serves as the
            // placeholder and as the error image.
            AsyncImage(
                model = userInfo?.profileFullUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(52.dp),
                placeholder = painterResource(id = R.drawable.ic_profile_photo_profile_empty),
                error = painterResource(id = R.drawable.ic_profile_photo_profile_empty),
                contentScale = ContentScale.Crop,
            )
            // Because of `fillMaxWidth`, the strip takes the Box's intrinsic width rather than the
            // whole screen. The 0.7 alpha black lets the photo show through beneath it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.Black.copy(alpha = 0.7f))
                    .padding(vertical = 2.dp, horizontal = 0.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center
            ) {
                // Medium weight is applied on top of `labelMedium`, leaving the theme's size and
                // other settings as they are.
                Text(
                    text = stringResource(id = R.string.profile),
                    style = MaterialTheme.typography.labelMedium.copy(
                        fontWeight = FontWeight.Medium
                    )
                )
            }
        }
    }
}
