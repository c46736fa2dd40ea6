package app.coroutines

import app.box.HoleScoreFilter
import com.calvoto.fyardage.support.datastore.RoundShotData

/**
 * Returns a changed copy; the receiver's shot list is left as it was.
 */
internal suspend fun RemoveHoleShots(self: RoundShotData, holeNo: Int) =
    run {
        val list = self.shotList.toMutableList()
        list.removeAll(HoleScoreFilter(holeNo, 9))
        self.copy(shotList = list)
    }
