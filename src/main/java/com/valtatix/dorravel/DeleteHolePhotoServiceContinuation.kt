/*
 * Calls deleteHolePhoto on the given service with 0L and returns its result.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.server.GbService

private suspend fun DeleteHolePhotoServiceContinuation(service: GbService) =
    service.deleteHolePhoto(0L)
