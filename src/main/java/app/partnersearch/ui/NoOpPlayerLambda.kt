/*
 * Player callback that ignores its argument, usable as a default handler.
 */
package app.partnersearch.ui

import com.valtatix.dorravel.serverlib.model.game.player.Player

object NoOpPlayerLambda : (Player) -> Unit {
    override fun invoke(player: Player) {

    }
}
