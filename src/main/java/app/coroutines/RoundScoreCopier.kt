/*
 * Returns a copy of the given data whose first property comes from the record's cached round score
 * data.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.RoundScoreData
import com.valtatix.dorravel.serverlib.model.game.record.Record

class RoundScoreCopier(private val record: Record) {
  suspend operator fun invoke(roundScoreData: RoundScoreData): RoundScoreData {
    return roundScoreData.copy(record.roundScoreCacheData)
  }
}
