/*
 * Sets or clears showAllClubs from the location's distance to the service's reference points.
 */
package com.valtatix.smartpin

import android.location.Location

class ProximityUpdater(
    private val service: SmartPinService,
    private val location: Location
) {
    suspend fun update() {
        // The flag is true within 1000 m of the base or first test area, or 1500 m of the second;
        // later distances are skipped once one matches.
        service.showAllClubs = location.distanceTo(service.baseLocation) < 1000f
            || location.distanceTo(service.testAreaLocation) < 1000f
            || location.distanceTo(service.testArea2Location) < 1500f
    }
}
