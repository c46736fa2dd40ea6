/*
 * Lowers the captured score's bunker count by one through setBunkerSafely and passes the returned
 * RoundScoreInfo to onScoreUpdated.
 */
package app.round.ui

import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo

private class BunkerDecrementAction(
    private val roundScoreInfo: RoundScoreInfo,
    private val onScoreUpdated: Function1<RoundScoreInfo, Unit>,
) : Function0<Unit> {
    override fun invoke() {
        onScoreUpdated(roundScoreInfo.setBunkerSafely(roundScoreInfo.bunker - 1))
    }
}
