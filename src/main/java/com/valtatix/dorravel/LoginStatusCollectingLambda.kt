package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.GBDataRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the service's login status flow and hands each status to LoginStatusCollector.
 */
class LoginStatusCollectingLambda : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the flow completes or this coroutine is cancelled.
        GBDataRepository.gbService.loginStatusFlow.collect(LoginStatusCollector())
    }
}
