/*
 * Routes a single untyped argument to one MibeToViewModel action, picked by the type code fixed at
 * construction. Each branch casts the argument to the type it needs.
 */
package mibeto.ui.lambdas

import java.time.OffsetDateTime


import com.calvoto.fyardage.viewmodel.MibeToViewModel
import com.valtatix.dorravel.serverlib.model.game.player.Player
import com.valtatix.dorravel.serverlib.model.game.round.RoundPartner

class MibeToActionLambda(
    private val viewModel: MibeToViewModel,
    private val type: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // An argument that does not match the branch's cast throws ClassCastException, for example
        // a String passed with type 0.
        when (type) {
            0 -> viewModel.inputDateTime.value = p1 as OffsetDateTime
            // Type 1 and the fallback both remove by user number.
            1 -> removePartner((p1 as Number).toLong())
            2 -> viewModel.searchPlayer(p1 as String)
            3 -> {
                // The new partner copies usrNo, nickName and profile from the chosen player.
                val p = p1 as Player
                val partner = RoundPartner(usrNo = p.usrNo).apply {
                    nickName = p.nickName
                    profile = p.profile
                }
                viewModel.partnerPlayerList.add(partner)
            }
            else -> removePartner((p1 as Number).toLong())
        }
    }

    private fun removePartner(usrId: Long) {
        // Removes every entry with a matching usrNo; if nothing matches, the list is left
        // unchanged.
        viewModel.partnerPlayerList.removeIf { it.usrNo == usrId }
    }
}
