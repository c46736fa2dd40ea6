/*
 * Fills a LazyListScope with one item per search-result partner, then an optional footer. Each
 * item's content type comes from PartnerColumnItemsTransform over partners. Its content comes from
 * PartnerColumnItemsContent, which also receives the selected partners and both callbacks.
 */
package app.partnersearch.ui

import androidx.compose.foundation.lazy.LazyListScope
import com.calvoto.fyardage.ui.screen.main.scorecard.photo.partner.PartnerColumnItemContentType
import com.calvoto.fyardage.ui.screen.main.scorecard.photo.partner.PartnerColumnItemsContent
import com.calvoto.fyardage.ui.screen.main.scorecard.photo.partner.PartnerColumnItemsTransform
import com.calvoto.fyardage.ui.screen.main.scorecard.photo.partner.PartnerSearchScreenSingletons
import com.valtatix.dorravel.serverlib.model.game.round.RoundPartner

class PartnerColumnListScope(
	val partners: List<RoundPartner>,
	val showFooter: Boolean,
	val selectedPartners: List<RoundPartner>,
	val onSelect: (RoundPartner) -> Unit,
	val onRemove: (RoundPartner) -> Unit
) : LazyListScope.() -> Unit {
	override fun invoke(scope: LazyListScope) {
		// With key = null, items are keyed by position. An empty partners list yields no partner
		// items, but the footer still appears when showFooter is true.
		scope.items(
			count = partners.size,
			key = null,
			contentType = PartnerColumnItemsTransform(
				PartnerColumnItemContentType,
				partners
			),
			itemContent = PartnerColumnItemsContent(partners, selectedPartners, onSelect, onRemove)
		)
		// Trailing item appended after the partner list
		if (showFooter) {
			// The footer content is a shared lambda held by PartnerSearchScreenSingletons.
			scope.item(content = PartnerSearchScreenSingletons.lambda_1)
		}
	}
}
