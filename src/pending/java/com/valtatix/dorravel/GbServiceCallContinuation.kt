/*
 * Runs GbService's resolveUrl with a null argument as a suspending call.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.server.GbService

class GbServiceCallContinuation(private val service: GbService) {
    suspend fun execute() = service.resolveUrl(null)
}
