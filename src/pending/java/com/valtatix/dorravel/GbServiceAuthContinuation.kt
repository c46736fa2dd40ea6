/*
 * Calls GbService's login with null for both arguments when executed.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.server.GbService

class GbServiceAuthContinuation(private val service: GbService) {
    suspend fun execute() = service.login(null, null)
}
