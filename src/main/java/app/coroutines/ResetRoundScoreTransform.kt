/*
 * Update transform that discards the current score data and returns a fresh default
 * RoundScoreData.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.RoundScoreData

class ResetRoundScoreTransform : suspend (RoundScoreData) -> RoundScoreData {
    override suspend fun invoke(currentScore: RoundScoreData): RoundScoreData {
        return RoundScoreData()
    }
}
