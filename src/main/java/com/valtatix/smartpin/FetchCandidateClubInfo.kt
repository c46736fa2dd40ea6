/*
 * Scans the given clubs on the IO dispatcher. If candidate map infos result, it picks the current
 * club and clears the loop flag. Otherwise it reports a retry state so polling continues.
 */
package com.valtatix.smartpin

import com.valtatix.smartpin.db.Club
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class FetchCandidateClubInfo(
    private val service: SmartPinService,
    private val list: List<Club>,
    private val flag: Ref.BooleanRef,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            NearbyClubScanCoroutine(list, service).run()
        }
        if (service.candidateSmartPinMapInfos.isNotEmpty()) {
            service.detectCurrentClub()
            flag.element = false
        } else {
            service.emitServiceState(ServiceStateInternal.GetCandidateClubInfoRetry)
        }
    }
}
