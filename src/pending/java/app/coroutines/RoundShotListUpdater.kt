package app.coroutines

import com.calvoto.fyardage.support.datastore.RoundShotData

class RoundShotListUpdater(
    private val shots: List<ShotInfo>
) {
    /**
     * Returns a copy with shotList replaced by shots; every other field keeps its value.
     */
    fun update(it: RoundShotData): RoundShotData {
        return it.copy(
            shotList = shots
        )
    }
}
