/*
 * Records a shot at a given location. It finds the hole that contains the location, selects that
 * hole and checks the hole's earlier shots. It then appends a new RoundShotInfo to the round shot
 * data. Each check throws a ShotException before anything is written: more than 29 earlier shots,
 * a location outside every hole, or a point within 10 m of the last shot. After the write it
 * blocks course changes and shows a toast.
 */
package com.calvoto.fyardage.viewmodel

import com.calvoto.fyardage.App
import com.calvoto.fyardage.support.datastore.onRoundShotData
import com.calvoto.fyardage.support.matrix.AppLocation
import com.valtatix.dorravel.serverlib.cache.RoundShotInfo
import timber.log.Timber

class AddShotByLocationLambda(private val model: GameViewModel, private val location: AppLocation) {
    suspend operator fun invoke() {
        val index = model.findHoleByLocation(location)
        if (index != null) {
            Timber.d("L20:findHole $index")
            model.selectHole(index)
            // The hole's shots are sorted by registTime, so lastOrNull below is the most recent
            // one. A hole that already has 30 shots rejects the next one.
            val holeShots = model.shotCacheList.filter { shot ->
                shot.roundHoleIdx == index
            }.sortedBy { it.registTime }
            if (holeShots.size >= 30) throw ShotException.TooManyShots

            val holeInfo = model.roundHoleInfos.value.getOrNull(index) ?: run {
                Timber.d("L20:OutOfHoleBoundary")
                throw ShotException.OutOfHoleBoundary
            }
            // Both branches give size + 1. An empty hole gives shot 1, and three earlier shots
            // give shot 4.
            var shotNo = if (holeShots.isEmpty()) 1L else holeShots.size + 1L

            // A shot less than 10 m from the previous shot on this hole counts as a duplicate
            val distance = holeShots.lastOrNull()?.getLocation()?.run {
                location.location.distanceTo(this)
            } ?: 1000f

            // With no earlier shot the distance falls back to 1000, which passes. A point 7.5 m
            // from the last shot throws.
            if (distance < 10f) {
                throw ShotException.DuplicateShotManual
            }

            Timber.d("L20:shotLocation $location currentHoleIndex $index")
            // The shot is added to a copy of the stored list, and copy keeps the other fields.
            // Altitude goes through toInt, so 12.8 is stored as 12.0, and an unknown altitude is
            // stored as 0.0.
            model.context.onRoundShotData.updateData { shotData ->
                val shotList = shotData.shotList.toMutableList().also { shotList ->
                    shotList.add(
                        RoundShotInfo(
                            roundHoleIdx = index,
                            courseHoleNo = holeInfo.holeInfo.holeNumber,
                            holeShotOrderNo = shotNo.toInt(),
                            latitude = location.latitude,
                            longitude = location.longitude,
                            altitude = location.getAltitude(holeInfo.ccId)?.toInt()?.toDouble() ?: 0.0,
                            registTime = System.currentTimeMillis(),
                        )
                    )
                }
                shotData.copy(shotList = shotList)
            }
            model.isCourseChangeAllowed.value = false
            App.showToast(com.calvoto.fyardage.R.string.toast_manual_shot_call)
        } else {
            Timber.d("L20:OutOfHoleBoundary")
            throw ShotException.OutOfHoleBoundary
        }
    }
}
