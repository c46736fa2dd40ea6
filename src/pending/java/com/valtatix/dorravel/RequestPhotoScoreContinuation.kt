/*
 * Suspend block that calls GbService.requestPhotoScore with null and returns its Result.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.server.GbService

internal class RequestPhotoScoreContinuation(private val service: GbService) :
  suspend () -> Result<*> {
  override suspend fun invoke(): Result<*> = service.requestPhotoScore(null)
}
