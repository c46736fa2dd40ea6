package partnersearch

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.partnersearch.ui.LoadingIndicatorItem
import app.partnersearch.ui.UserCardItem
import com.calvoto.fyardage.ui.screen.main.scorecard.photo.partner.PartnerCardItemContent
import com.valtatix.dorravel.serverlib.model.game.player.Player
import com.valtatix.dorravel.serverlib.model.game.round.RoundPartner
import com.valtatix.dorravel.serverlib.model.user.UserInfo

/** A photo scorecard holds the user and at most three partners (one name row each). */
const val MAX_PARTNERS = 3

/**
 * The partner search's body: the round's players so far (the signed-in user, then each added
 * partner with its remove icon, which reports the partner's user number to onNormevelSelected),
 * then the players found, not yet added; a tap adds one while the scorecard has room.
 */
@Composable
fun PartnerSearchBodyContent(
    innerPadding: PaddingValues,
    listState: LazyListState,
    addedPartners: List<RoundPartner>,
    loginUser: UserInfo?,
    onNormevelSelected: (Long) -> Unit,
    list: List<Player>,
    isLoading: Boolean,
    onPlayerSelect: (Player) -> Unit,
) {
    Column(modifier = Modifier.padding(innerPadding).fillMaxSize()) {
        LazyRow(modifier = Modifier.padding(8.dp)) {
            if (loginUser != null) item { UserCardItem(loginUser)(this) }
            items(addedPartners.size) { PartnerCardItemContent(addedPartners[it]) { partner -> onNormevelSelected(partner.usrNo) } }
        }
        val found = list.filter { player -> addedPartners.none { it.usrNo == player.usrNo } }
        LazyColumn(state = listState, modifier = Modifier.weight(1f)) {
            items(found.size) {
                val player = found[it]
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .clickable { if (addedPartners.size < MAX_PARTNERS) onPlayerSelect(player) }
                        .padding(horizontal = 24.dp, vertical = 12.dp),
                ) {
                    Text(text = player.nickName, style = MaterialTheme.typography.bodyLarge)
                    player.usrId?.let { id -> Text(text = id, style = MaterialTheme.typography.bodySmall) }
                }
                HorizontalDivider()
            }
            if (isLoading) item { with(LoadingIndicatorItem) { Content() } }
        }
    }
}
