/*
 * Builds a callback that raises the round's bunker count by one.
 */
package app.round.ui

import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo

class BunkerIncrement(
    private val info: RoundScoreInfo,
    private val callback: (RoundScoreInfo) -> Unit
) : Function0<Unit> {
    override fun invoke() = callback(info.setBunkerSafely(info.bunker + 1))
}
