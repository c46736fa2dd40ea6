/*
 * Returns a copy of the shot data whose first property is the stored shot list.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.RoundShotData

class ShotDataCopier(private val shotList: List<ShotModel>) {
    fun copy(shotData: RoundShotData): RoundShotData {
        return shotData.copy(shotList)
    }
}
