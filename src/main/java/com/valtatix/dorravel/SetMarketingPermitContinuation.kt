/*
 * Suspend block that calls setMarketingPermit with false on the repository and returns its Result.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.GBDataRepository

internal class SetMarketingPermitContinuation(private val repository: GBDataRepository) :
  suspend () -> Result<*> {
  override suspend fun invoke(): Result<*> = repository.setMarketingPermit(false)
}
