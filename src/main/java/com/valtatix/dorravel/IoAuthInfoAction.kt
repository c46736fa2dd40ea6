/*
 * On the IO dispatcher, collects the service context's authInfo data, handing it to an
 * AuthInfoCollector built from the same service.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.server.AuthInfoCollector
import com.valtatix.dorravel.serverlib.server.GbService
import com.valtatix.dorravel.serverlib.support.datastore.authInfo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IoAuthInfoAction(private val service: GbService) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            // This call suspends while the data keeps being collected, so invoke returns only
            // after collection ends.
            service.context.authInfo.data.collect(
                AuthInfoCollector(service)
            )
        }
    }
}
