/*
 * Builds a callback that lowers the round's penalty count by one.
 */
package app.round.ui

import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo

class PenaltyDecrement(
    private val info: RoundScoreInfo,
    private val callback: (RoundScoreInfo) -> Unit
) : Function0<Unit> {
    override fun invoke() = callback(info.setPenaltySafely(info.penalty - 1))
}
