/*
 * Wraps a record's cached round score data in a RoundScoreData for storage.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.RoundScoreData
import com.valtatix.dorravel.serverlib.model.game.record.Record

internal suspend fun roundScoreMapper(record: Record): RoundScoreData =
    record.roundScoreCacheData.run { RoundScoreData(this) }
