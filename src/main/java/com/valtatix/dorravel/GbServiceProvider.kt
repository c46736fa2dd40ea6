/*
 * Builds a GbService on each call from GBDataRepository's current context and gbServiceUrl values.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.server.GbService

object GbServiceProvider : () -> GbService {
    override fun invoke(): GbService {
        return GbService(GBDataRepository.context, GBDataRepository.gbServiceUrl)
    }
}
