/*
 * Each call builds a new default-constructed round shot data value.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.RoundShotData

class ClearRoundShotData {
    fun clear(): RoundShotData = RoundShotData()
}
