/*
 * Returns a new RoundShotData with one shot appended for holeIndex at location. The shot is
 * numbered one past the given shots. It is used as the transform of the shot data update. The
 * stored list is copied rather than changed, and copy keeps the other fields.
 */
package com.calvoto.fyardage.viewmodel

import com.calvoto.fyardage.support.datastore.RoundShotData
import com.calvoto.fyardage.support.matrix.AppLocation
import com.valtatix.dorravel.serverlib.cache.RoundShotInfo

class AppendRoundShotLambda(
    private val shots: List<RoundShotInfo>,
    private val holeIndex: Int,
    private val holeInfo: GameViewModel.RoundHoleInfo,
    private val location: AppLocation,
) {
    suspend operator fun invoke(roundData: RoundShotData): RoundShotData {
        // shots holds only this hole's earlier shots, so two of them give shot number 3. Shots on
        // other holes in roundData are not counted.
        val shotNumber = shots.size + 1
        // Here the altitude keeps its fraction, unlike the rounded value in
        // AddShotByLocationLambda. An unknown altitude becomes 0.0.
        val list = roundData.shotList.toMutableList().apply {
            add(
                RoundShotInfo(
                    roundHoleIdx = holeIndex,
                    courseHoleNo = holeInfo.holeInfo.holeNumber,
                    holeShotOrderNo = shotNumber,
                    latitude = location.latitude,
                    longitude = location.longitude,
                    altitude = location.getAltitude(holeInfo.ccId)?.toDouble() ?: 0.0,
                    registTime = System.currentTimeMillis(),
                )
            )
        }
        return roundData.copy(shotList = list)
    }
}
