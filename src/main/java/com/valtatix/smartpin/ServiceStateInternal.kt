/*
 * Lists the service's internal states as a sealed set, so a when over them can cover every case
 * without an else branch.
 */
package com.valtatix.smartpin

import com.valtatix.smartpin.gbc.SmartPinMapInfo

sealed class ServiceStateInternal {
    data object None : ServiceStateInternal()
    data object Init : ServiceStateInternal()
    data object RequestClubList : ServiceStateInternal()
    /**
     * Each step that can fail has a separate Retry state next to it.
     */
    data object RequestClubListRetry : ServiceStateInternal()
    data object DetectCurrentClub : ServiceStateInternal()
    data object DetectCurrentClubRetry : ServiceStateInternal()
    data object GetCandidateClubInfo : ServiceStateInternal()
    data object GetCandidateClubInfoRetry : ServiceStateInternal()
    data object NotSupportedClub : ServiceStateInternal()
    data object RequestSmartPinData : ServiceStateInternal()
    /**
     * Running is the only state that carries data, and its map info may be null.
     */
    data class Running(
        val mapInfo: SmartPinMapInfo?
    ) : ServiceStateInternal()
    data object SearchLocation : ServiceStateInternal()
}
