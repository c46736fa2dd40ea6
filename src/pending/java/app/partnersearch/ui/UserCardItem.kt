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
 * Implements the item-content lambda type, so an instance can be passed directly as
 * LazyListScope.item content.
 */
class UserCardItem(val userInfo: UserInfo) : @Composable LazyItemScope.() -> Unit {
	@Composable
	override fun invoke(scope: LazyItemScope) {
		Card(
			shape = RoundedCornerShape(21.dp),
			border = BorderStroke(1.dp, color = MaterialTheme.colorScheme.primary),
			content = FrontPropertyAccessor(userInfo)
		)
		// Emitted after the card, this gives an 8dp horizontal gap before the next item.
		Spacer(modifier = Modifier.width(8.dp))
	}
}
