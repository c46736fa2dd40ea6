/*
 * Fetches each club's GBC data flow in list order and collects it into a new
 * UniqueCandidateCollector bound to the service. Each collect suspends until that flow completes.
 */
package com.valtatix.smartpin

import com.valtatix.smartpin.db.Club
import com.valtatix.smartpin.server.SmartPinServer

class NearbyClubScanCoroutine(
    private val clubs: List<Club>,
    private val service: SmartPinService,
) {
    suspend fun run(){
        for (club in clubs){
            TimberWrapper.d("Find nearby club ${club.ccId}:${club.clubName}:${club.latitude}:${club.longitude}")

            val flow = SmartPinServer.getGbcData(club.ccId)

            flow.collect(UniqueCandidateCollector(service))
        }
    }
}
