/*
 * Fills a LazyListScope with the signed-in user's card followed by one item per added partner.
 */
package app.partnersearch.ui

import androidx.compose.foundation.lazy.LazyListScope
import com.calvoto.fyardage.ui.screen.main.scorecard.photo.partner.PartnerItemContentType
import com.calvoto.fyardage.ui.screen.main.scorecard.photo.partner.PartnerItemsContent
import com.calvoto.fyardage.ui.screen.main.scorecard.photo.partner.PartnerItemsTransform
import com.valtatix.dorravel.serverlib.model.game.round.RoundPartner
import com.valtatix.dorravel.serverlib.model.user.UserInfo

class PartnerRowListScope(
	val partners: List<RoundPartner>,
	val userInfo: UserInfo,
	val onPartnerClick: (RoundPartner) -> Unit
) : LazyListScope.() -> Unit {
	override fun invoke(scope: LazyListScope) {
		// The user card always takes index 0, so partner items start at index 1. With no partners,
		// only this card is shown.
		scope.item(content = UserCardItem(userInfo))
		// Items are keyed by position, and onPartnerClick is handed unchanged to every partner
		// item.
		scope.items(
			count = partners.size,
			key = null,
			contentType = PartnerItemsTransform(PartnerItemContentType, partners),
			itemContent = PartnerItemsContent(partners, onPartnerClick)
		)
	}
}
