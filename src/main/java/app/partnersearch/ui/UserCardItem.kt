package app.partnersearch.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valtatix.dorravel.serverlib.model.user.UserInfo

/**
 * The signed-in user's card at the head of the added partners, called from LazyListScope.item
 * content with its item scope.
 */
class UserCardItem(val userInfo: UserInfo) {
	@Composable
	operator fun invoke(scope: LazyItemScope) {
		Card(
			shape = RoundedCornerShape(21.dp),
			border = BorderStroke(1.dp, color = MaterialTheme.colorScheme.primary),
			content = { PartnerProfileContent(userInfo)(this) }
		)
		// Emitted after the card, this gives an 8dp horizontal gap before the next item.
		Spacer(modifier = Modifier.width(8.dp))
	}
}
