package app.coroutines

import com.calvoto.fyardage.support.datastore.RoundShotData
import com.valtatix.dorravel.serverlib.model.game.record.Record

/**
 * Returns a suspend lambda used as a DataStore transform that copies the record's round shot cache data.
 */
fun RoundShotCacheUpdate(record: Record): suspend (RoundShotData) -> RoundShotData =
    { current -> current.copy(record.roundShotCacheData) }
