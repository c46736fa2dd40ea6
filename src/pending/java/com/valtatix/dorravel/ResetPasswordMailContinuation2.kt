/*
 * Suspend block that calls GbService.resetPasswordMail with two null arguments and returns its
 * Result.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.server.GbService

internal class ResetPasswordMailContinuation2(private val service: GbService) :
  suspend () -> Result<*> {
  override suspend fun invoke(): Result<*> = service.resetPasswordMail(null, null)
}
