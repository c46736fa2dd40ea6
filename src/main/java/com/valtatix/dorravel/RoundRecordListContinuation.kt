/*
 * Suspend block that fetches the round record list from GbService, passing 0L and 0.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.server.GbService

internal class RoundRecordListContinuation(private val service: GbService) :
  suspend () -> Result<*> {
  override suspend fun invoke(): Result<*> = service.getRoundRecordList(0L, 0)
}
