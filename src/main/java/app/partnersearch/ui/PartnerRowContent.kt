/*
 * Shows one added partner as a single horizontal row: a round profile picture, the nickname in the
 * primary colour, and a gray close icon that hands the partner back through onClick. invoke takes
 * a ColumnScope so an instance can be called from column content, but the row lays itself out
 * without using that scope.
 */
package app.partnersearch.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.calvoto.fyardage.R
import com.valtatix.dorravel.serverlib.model.game.round.RoundPartner

class PartnerRowContent(
	val partner: RoundPartner,
	val onClick: (RoundPartner) -> Unit
) {
	@Composable
	operator fun invoke(scope: ColumnScope) {
		Row(
			modifier = Modifier.padding(4.dp),
			verticalAlignment = Alignment.CenterVertically
		) {
			// The same default picture serves as placeholder and error, so a partner whose profile
			// is still loading, missing or fails to load looks the same. Crop fills the 32dp
			// circle without distortion.
			AsyncImage(
				model = partner.profile,
				contentDescription = null,
				modifier = Modifier
					.clip(CircleShape)
					.width(32.dp)
					.height(32.dp),
				placeholder = painterResource(id = R.drawable.default_profile),
				error = painterResource(id = R.drawable.default_profile),
				contentScale = ContentScale.Crop
			)
			Spacer(modifier = Modifier.width(16.dp))
			Text(
				text = partner.nickName,
				style = MaterialTheme.typography.labelLarge.copy(color = MaterialTheme.colorScheme.primary)
			)
			Spacer(modifier = Modifier.width(12.dp))
			// Only the icon is clickable. A tap passes this row's partner to onClick and changes
			// no state here, so what removal means is left to the caller.
			Icon(
				painter = painterResource(id = R.drawable.ic_close_image),
				contentDescription = stringResource(id = R.string.desc_remove_image),
				modifier = Modifier.clickable {
					onClick(partner)
				},
				tint = Color.Gray
			)
			// The trailing 8dp gap keeps the close icon off the row's right edge.
			Spacer(modifier = Modifier.width(8.dp))
		}
	}
}
