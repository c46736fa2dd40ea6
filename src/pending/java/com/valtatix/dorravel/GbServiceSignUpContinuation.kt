/*
 * Runs GbService's signUp with a null argument as a suspending call.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.server.GbService

class GbServiceSignUpContinuation(private val service: GbService) {
    suspend fun execute() = service.signUp(null)
}
