/*
 * Callback object that passes scoreInfo, with its stroke set to par plus three through
 * setStrokeSafely, to callback.
 */
package app.round.ui

import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo

internal class ScoreParPlusThreeAction(
    val scoreInfo: RoundScoreInfo,
    val callback: (RoundScoreInfo) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        callback(scoreInfo.setStrokeSafely(scoreInfo.par + 3))
    }

}
