/*
 * Refills the service's candidate map from the given club on the IO dispatcher. If anything was
 * collected, it detects the current club and sets foundRef to false. Otherwise it emits a retry
 * state.
 */
package com.valtatix.smartpin

import com.valtatix.smartpin.db.Club
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class CandidateClubInfoCoroutine(
    private val service: SmartPinService,
    private val club: Club,
    private val foundRef: Ref.BooleanRef
) {
    suspend fun run(){
        // Cleared first, so the emptiness check below reflects only this run.
        service.candidateSmartPinMapInfos.clear()

        withContext(Dispatchers.IO) {
            ClubGbcCollector(service = service, club = club).collect()
        }

        when {
            service.candidateSmartPinMapInfos.isNotEmpty() -> {
                service.detectCurrentClub()
                foundRef.element = false
            }
            else -> {
                service.emitServiceState(
                    ServiceStateInternal.GetCandidateClubInfoRetry
                )
            }
        }
    }
}
