/*
 * Logs the selected club, then collects the server's GBC data for its ccId into a
 * CandidateCollector bound to the service.
 */
package com.valtatix.smartpin

import com.valtatix.smartpin.db.Club
import com.valtatix.smartpin.server.SmartPinServer

class ClubGbcCollector(private val club: Club, private val service: SmartPinService) {

    suspend fun collect() {
        TimberWrapper.d("Find selected club ${club.ccId}:${club.clubName}:${club.latitude}:${club.longitude}")
        SmartPinServer.getGbcData(club.ccId).collect(CandidateCollector(service))
    }
}
