/*
 * Shows one round partner inside a card with 20dp rounded corners and a 1dp primary-colour border,
 * and leaves the row's content and click handling to PartnerRowContent. It then adds an 8dp
 * horizontal gap after the card, so cards placed side by side stay apart.
 */
package com.calvoto.fyardage.ui.screen.main.scorecard.photo.partner

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.partnersearch.ui.PartnerRowContent

import com.valtatix.dorravel.serverlib.model.game.round.RoundPartner

@Composable
fun PartnerCardItemContent(
    partner: RoundPartner,
    onPartnerClick: Function1<RoundPartner, Unit>
) {
    Card(
        shape = RoundedCornerShape(20.dp),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary),
    ) {
        // PartnerRowContent returns content that is invoked with the card's column scope as its
        // receiver, and onPartnerClick is passed through unchanged.
        PartnerRowContent(partner, onPartnerClick)(this)
    }
    // The spacer sits outside the card and has only a width, so it adds space only in a horizontal
    // parent; in a vertical one it takes no height.
    Spacer(modifier = Modifier.width(8.dp))
}
