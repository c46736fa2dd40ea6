/*
 * Suspend block that calls GbService.registrationContactUs with a null argument and returns its
 * Result.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.server.GbService

internal class RegistrationContactUsContinuation2(private val service: GbService) :
  suspend () -> Result<*> {
  override suspend fun invoke(): Result<*> = service.registrationContactUs(null)
}
