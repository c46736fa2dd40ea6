/*
 * Creates a temporary player on the server and adds it as a round partner by user number; if the
 * call fails, nothing is added.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.MibeToViewModel
import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.model.game.round.RoundPartner

internal suspend fun MibeToViewModel.temporaryPartnerCreator() {
    val player = GBDataRepository.createTemporaryPlayer().getOrNull()
    if (player != null) {
        partnerPlayerList.add(RoundPartner(usrNo = player.usrNo))
    }
}
