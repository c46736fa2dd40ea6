/*
 * A suspending transform that discards the current RoundScoreData and always returns a freshly
 * default-constructed one.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.RoundScoreData

class DefaultRoundScoreDataLambda() : suspend (RoundScoreData) -> RoundScoreData {
    override suspend fun invoke(current: RoundScoreData): RoundScoreData = RoundScoreData()
}
