/*
 * Argument-free suspend block that calls GbService.requestPurchases and returns its Result.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.server.GbService

internal class RequestPurchasesContinuation(private val service: GbService) :
  suspend () -> Result<*> {
  override suspend fun invoke(): Result<*> = service.requestPurchases()
}
