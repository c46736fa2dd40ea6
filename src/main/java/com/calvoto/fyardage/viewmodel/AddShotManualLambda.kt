/*
 * Records a shot on a given hole at the current position. The position comes from GPS in GPS mode
 * and from the hole's current location otherwise. It returns quietly if the hole or the position
 * is missing. It throws a ShotException at 30 shots, within 10 m of the last shot, or when the
 * position resolves to no hole or another hole. The append is handed to AppendRoundShotLambda.
 */
package com.calvoto.fyardage.viewmodel

import com.calvoto.fyardage.App
import com.calvoto.fyardage.support.datastore.onRoundShotData
import com.calvoto.fyardage.support.matrix.AppLocation
import com.valtatix.dorravel.serverlib.cache.RoundShotInfo
import timber.log.Timber

class AddShotManualLambda(private val model: GameViewModel, private val holeIndex: Int) {
    suspend operator fun invoke() {
        val holeShots = model.shotCacheList.filter { shot ->
            shot.roundHoleIdx == holeIndex
        }.sortedBy { it.registTime }
        if (holeShots.size >= 30) throw ShotException.TooManyShots
        // A missing hole or position ends the call with no exception, no write and no toast.
        val holeInfo = model.roundHoleInfos.value.getOrNull(holeIndex) ?: return
        val shotLocation = if (model.isGpsMode) {
            model.gpsLocation.value
        } else {
            Timber.d(holeInfo.courseInfo.golfcourseSeq.toString() + " " + holeInfo.holeInfo.golfholeSeq)
            holeInfo.currentLocation.value
        } ?: return

        val distance = holeShots.lastOrNull()?.getLocation()?.run {
            shotLocation.location.distanceTo(this)
        } ?: 1000f

        if (distance < 10f) {
            throw ShotException.DuplicateShotManual
        }
        Timber.d("L20:shotLocation $shotLocation")
        Timber.d("L20:findHoleByLocation ${model.findHoleByLocation(shotLocation)}")
        // The position must resolve to exactly holeIndex. Both null and a different hole throw
        // OutOfHoleBoundary.
        model.findHoleByLocation(shotLocation)?.toInt()?.run {
            if (this == holeIndex) {
                Timber.d("L20:findHole $this")
            } else {
                Timber.d("L20:OutOfHoleBoundary")
                throw ShotException.OutOfHoleBoundary
            }
        } ?: run {
            Timber.d("L20:OutOfHoleBoundary")
            throw ShotException.OutOfHoleBoundary
        }
        // holeShots is passed on so that the new shot is numbered one past the shots counted
        // above.
        model.context.onRoundShotData.updateData {
            AppendRoundShotLambda(holeShots, holeIndex, holeInfo, shotLocation).invoke(it)
        }
        model.isCourseChangeAllowed.value = false
        App.showToast(com.calvoto.fyardage.R.string.toast_manual_shot_call)
    }
}
