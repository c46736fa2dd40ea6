/*
 * Handles each supported-club result from the refresher loop. On success it keeps the active clubs
 * and either starts the candidate-club lookup, reports an unsupported club, or selects the club
 * and requests SmartPin data, depending on whether map info is known and matches a club. Clearing
 * the shared loopActive flag is what ends the refresher's polling.
 */
package com.valtatix.smartpin

import com.valtatix.smartpin.db.Club
import com.valtatix.smartpin.server.SmartPinServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class ClubsUpdateCollector(
    private val service: SmartPinService,
    scope: CoroutineScope,
    private val loopActive: Ref.BooleanRef
) : FlowCollector<SmartPinServer.Result<List<Club>>> {
    override suspend fun emit(value: SmartPinServer.Result<List<Club>>) {
        if (value is SmartPinServer.Result.Success) {
            // Inactive clubs are dropped here, so map info naming an inactive club ends up in the
            // NotSupportedClub branch below.
            service.supportedClubs = value.data.filter { it.isActive }
            service.retryCount = 0
            val m = service.mapInfo.get()
            if (m == null) {
                TimberWrapper.d("requestSupportedClubsInfo C")
                service.getCandidateClubInfos()
            } else {
                // Map info and the club list are matched only by ccId.
                val cl = service.supportedClubs.find { it.ccId == m.ccid }
                if (cl == null) {
                    TimberWrapper.d("requestSupportedClubsInfo B")
                    service.emitServiceState(ServiceStateInternal.NotSupportedClub)
                } else {
                    TimberWrapper.d("requestSupportedClubsInfo A")
                    service.currentClub.set(cl)
                    service.serverQueryId.set(m.ccid)

                    if (service.useAdvertiser) {
                        service.advertiser.init(m, cl.useTwoGreen)
                        service.adapter?.let {
                            if (it.isEnabled)
                                service.advertiser.startAdvertise()
                        }
                    }

                    service.emitServiceState(ServiceStateInternal.RequestSmartPinData)
                    service.getSmartPinServerData()
                }
            }
            // Every success path reaches this line, so polling stops once any club list arrives.
            loopActive.element = false
        } else {
            // loopActive stays true, so the refresher waits and fetches again.
            service.emitServiceState(ServiceStateInternal.RequestClubListRetry)
        }
    }
}
