/*
 * Shows a round partner's profile image as a 52dp thumbnail, cropped to fill its square, loaded
 * asynchronously through Coil from `partner.profile`.
 */
package mibeto.ui.lambdas

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.calvoto.fyardage.R
import com.valtatix.dorravel.serverlib.model.game.round.RoundPartner

class PartnerPhotoContent(
    private val partner: RoundPartner
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The empty-profile drawable is shown while loading and again if loading fails, so the
        // 52dp slot is never blank.
        AsyncImage(
            model = partner.profile,
            contentDescription = null,
            modifier = Modifier
                .size(52.dp),
            placeholder = painterResource(id = R.drawable.ic_profile_photo_profile_empty),
            error = painterResource(id = R.drawable.ic_profile_photo_profile_empty),
            contentScale = ContentScale.Crop,
        )
    }
}
