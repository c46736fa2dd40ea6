/*
 * Produces a copy of the stored shot data with one new shot appended at the current location and
 * time, leaving the passed-in shot list unchanged.
 */
package com.calvoto.fyardage.viewmodel

import com.calvoto.fyardage.support.datastore.RoundShotData
import com.calvoto.fyardage.support.matrix.AppLocation
import com.valtatix.dorravel.serverlib.cache.RoundShotInfo

class ShotAppender(
    private val shotList: List<RoundShotInfo>,
    private val shotType: Int,
    private val holeInfo: GameViewModel.RoundHoleInfo,
    private val location: AppLocation
) {
    /**
     * The count comes from the constructor's shot list, not from shotData, so three shots there
     * give a count of 4; a missing altitude for the course is stored as 0.0.
     */
    suspend operator fun invoke(shotData: RoundShotData): RoundShotData {
        return shotData.copy(shotList = shotData.shotList.toMutableList().apply {
                add(
                    RoundShotInfo(
                        id = null,
                        shotType = shotType,
                        hole = holeInfo.holeInfo.holeNumber,
                        count = shotList.size + 1,
                        bt2rnLatitude = location.latitude,
                        bt2rnLongitude = location.longitude,
                        bt2rnAltitude = location.getAltitude(holeInfo.ccId)?.toDouble() ?: 0.0,
                        bt2rnTime = System.currentTimeMillis(),
                        accuracy = 0f,
                        0
                    )
                )
            }
        ) 
    }
}
