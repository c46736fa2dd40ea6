package app.coroutines

import com.calvoto.fyardage.support.datastore.RoundInfo

/**
 * Only currentHoleIndex takes value; other fields come from info.
 */
suspend fun roundInfoCopier(info: RoundInfo, value: Int): RoundInfo = info.copy(
    currentHoleIndex = value
)
