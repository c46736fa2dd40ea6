/*
 * Builds a GbDeviceService on each call from the context and tag that GBDataRepository currently
 * holds.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.server.GbDeviceService

object GbDeviceServiceProvider : () -> GbDeviceService {
    override fun invoke(): GbDeviceService {
        return GbDeviceService(GBDataRepository.context, GBDataRepository.tag)
    }
}
