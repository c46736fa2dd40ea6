/*
 * Discards the given shot data and returns a new default RoundShotData.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.RoundShotData

class RoundShotDataDefaults {
    suspend operator fun invoke(current: RoundShotData): RoundShotData {
        return RoundShotData()
    }
}
