/*
 * Draws one search-result row: a round avatar loaded from the player's profile, the nickname, and
 * a check icon pushed to the far end that toggles the player as a partner, followed by a divider.
 * Matching usrNo against the selected partners yields one flag, and that flag sets both the icon
 * tint and which callback a tap calls.
 */
package com.calvoto.fyardage.ui.screen.main.scorecard.photo.partner

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material3.HorizontalDivider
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
import com.valtatix.dorravel.serverlib.model.game.player.Player
import com.valtatix.dorravel.serverlib.model.game.round.RoundPartner

@Composable
fun PlayerRowContent(
    player: Player,
    selectedPartners: List<RoundPartner>,
    onSelect: Function1<Player, Unit>,
    onDeselect: Function1<Player, Unit>
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The placeholder shows while the image loads and also on error, so a missing or failing
        // profile still gives a 40dp circular avatar; Crop fills the circle without empty bands.
        AsyncImage(
            model = player.profile,
            contentDescription = null,
            modifier = Modifier.clip(CircleShape).width(40.dp).height(40.dp),
            placeholder = painterResource(R.drawable.img_profile_placeholder),
            error = painterResource(R.drawable.img_profile_placeholder),
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.width(16.dp))
        Text(player.nickName)
        // The weighted spacer takes all leftover width, which pushes the icon to the right edge
        // however long the nickname is.
        Spacer(modifier = Modifier.weight(1f))
        // A player who is already a partner gets a highlighted check mark
        val isPartner = selectedPartners.any { it.usrNo == player.usrNo }
        // Only the icon is clickable; tapping the avatar or the name does nothing here.
        Icon(
            imageVector = Icons.Outlined.CheckCircle,
            contentDescription = stringResource(R.string.scorecard_partner_add),
            modifier = Modifier.size(32.dp).clickable {
                // The flag is computed during composition, so a tap uses the partner list from the
                // last recomposition: a player whose usrNo is in selectedPartners goes to
                // onDeselect, and any other player goes to onSelect.
                if (isPartner) onDeselect(player) else onSelect(player)
            },
            tint = if (isPartner) MaterialTheme.colorScheme.primary else Color.White
        )
    }
    // The divider is emitted after the Row, so it lands in the caller's layout beneath the row,
    // not inside it.
    HorizontalDivider()
}
