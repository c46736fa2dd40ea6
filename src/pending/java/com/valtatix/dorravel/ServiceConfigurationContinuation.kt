/*
 * Suspend block that calls GbService.getServiceConfiguration with a null argument and returns its
 * Result.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.server.GbService

internal class ServiceConfigurationContinuation(private val service: GbService) :
  suspend () -> Result<*> {
  override suspend fun invoke(): Result<*> = service.getServiceConfiguration(null)
}
