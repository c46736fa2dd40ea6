/*
 * Calls uploadProfile on the given service with null and returns its result.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.server.GbService

private suspend fun UploadProfileServiceContinuation(service: GbService) =
    service.uploadProfile(null)
