package app.coroutines

import app.box.HoleScoreFilter
import com.calvoto.fyardage.support.datastore.RoundShotData

/**
 * Returns a changed copy; shotData's shot list is left as it was.
 */
internal suspend fun RemoveHoleShots(shotData: RoundShotData, holeNo: Int) =
    run {
        val list = shotData.shotList.toMutableList()
        list.removeAll(HoleScoreFilter(holeNo, 9))
        shotData.copy(shotList = list)
    }
