/*
 * Discards the given score data and returns a new default RoundScoreData.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.RoundScoreData

class RoundScoreDataDefaults {
    suspend operator fun invoke(current: RoundScoreData): RoundScoreData {
        return RoundScoreData()
    }
}
