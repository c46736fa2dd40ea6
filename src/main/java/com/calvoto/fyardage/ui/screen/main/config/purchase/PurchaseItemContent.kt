/*
 * Draws one purchase as a card. The list item invokes an instance with an index. That call picks
 * the purchase at the index and puts its card body inside a rounded, dark gray Card padded 16 dp
 * on every side.
 */
package com.calvoto.fyardage.ui.screen.main.config.purchase

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.profile.PurchaseCardContent
import com.valtatix.dorravel.serverlib.model.purchase.PurchaseResponse

// Item content of the purchase list: one card per purchase response.
internal class PurchaseItemContent(private val purchases: List<PurchaseResponse>) {
    /**
     * idx must lie within the bounds of purchases or the list read throws; PurchaseDetailUI only
     * passes indices below the list size.
     */
    @Composable
    public operator fun invoke(
        scope: LazyItemScope,
        idx: Int,
    ) {
        val item: PurchaseResponse = purchases[idx]
        val corner: RoundedCornerShape = RoundedCornerShape(16.dp)
        val colors: CardColors = CardDefaults.cardColors(containerColor = Color.DarkGray)
        // The body builds a PurchaseCardContent from the item with an empty trailing lambda, then
        // invokes the result to draw the card's contents.
        Card(
            modifier = Modifier.padding(all = 16.dp),
            shape = corner,
            colors = colors,
            content = { PurchaseCardContent(item) {}() },
        )
    }
}
