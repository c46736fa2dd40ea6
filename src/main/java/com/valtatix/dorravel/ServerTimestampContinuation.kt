/*
 * Suspend block that returns the Result of GbService.getServerTimestamp; callers supply no
 * arguments.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.server.GbService

internal class ServerTimestampContinuation(private val service: GbService) :
  suspend () -> Result<*> {
  override suspend fun invoke(): Result<*> = service.getServerTimestamp()
}
