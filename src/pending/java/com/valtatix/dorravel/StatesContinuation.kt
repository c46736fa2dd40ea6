/*
 * Suspend block that calls GbService.getStates with null and false and returns its Result.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.server.GbService

internal class StatesContinuation(private val service: GbService) :
  suspend () -> Result<*> {
  override suspend fun invoke(): Result<*> = service.getStates(null, false)
}
