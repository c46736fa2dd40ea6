/*
 * Draws one compact row with a partner's circular avatar and nickname, both read from the optional
 * UserInfo held by the instance. The instance is invoked as a composable function. A null userInfo
 * passes a null image model to AsyncImage and shows the "Unknown" label.
 */
package app.partnersearch.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.calvoto.fyardage.R
import com.valtatix.dorravel.serverlib.model.user.UserInfo

/**
 * UI-content lambda that renders a compact partner profile row.
 *
 * @param userInfo Optional partner information. When null, an "Unknown" label is used.
 */
internal class PartnerProfileContent(private val userInfo: UserInfo?) {

    /** Render the partner profile row. */
    @Composable
    operator fun invoke(scope: ColumnScope): Unit {
        // The 4dp padding surrounds the whole row. Vertical centering keeps the 32dp avatar and
        // the one-line label on a shared midline.
        Row(modifier = Modifier.padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
            // The same person drawable is used as both placeholder and error image, so a null URL
            // or a failed load still shows an avatar. Crop scaling fills the 32x32 circle without
            // distortion.
            AsyncImage(
                model = userInfo?.profileFullUrl,
                contentDescription = null,
                modifier = Modifier.clip(CircleShape).width(32.dp).height(32.dp),
                placeholder = painterResource(id = R.drawable.baseline_person_24),
                error = painterResource(id = R.drawable.baseline_person_24),
                contentScale = ContentScale.Crop
            )

            Spacer(Modifier.width(16.dp))

            // copy changes only the color of labelLarge to the theme's primary color and keeps the
            // theme's other text attributes.
            Text(
                text = userInfo?.nickName ?: "Unknown",
                style =
                MaterialTheme.typography.labelLarge.copy(
                    color =
                    MaterialTheme.colorScheme.primary,
                )
            )

            // A trailing 16dp gap after the name mirrors the gap between the avatar and the name.
            Spacer(Modifier.width(16.dp))
        }
    }
}
