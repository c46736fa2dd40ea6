/*
 * Returns a copy of round health info with the fixed distance delta added to its total distance.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.RoundHealthInfo

class AddDistanceUpdate(private val distanceDelta: Float) {
    fun update(roundHealth: RoundHealthInfo): RoundHealthInfo = roundHealth.copy(totalDistance = roundHealth.totalDistance + distanceDelta)
}
