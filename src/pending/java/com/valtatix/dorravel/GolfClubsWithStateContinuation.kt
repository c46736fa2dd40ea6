/*
 * Calls getGolfClubsWithState with two nulls and false, suspending until it returns.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.server.GbService

class GolfClubsWithStateContinuation(private val service: GbService) {
    suspend fun execute() = service.getGolfClubsWithState(null, null, false)
}
