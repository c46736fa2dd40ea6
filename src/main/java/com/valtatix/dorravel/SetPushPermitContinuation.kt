/*
 * A callable object that, when invoked, sets the given repository's push permit to false.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.GBDataRepository

internal class SetPushPermitContinuation(private val repository: GBDataRepository) :
  suspend () -> Result<*> {
  /**
   * Returns the repository's Result as is.
   */
  override suspend fun invoke(): Result<*> = repository.setPushPermit(false)
}
