/*
 * Suspend block that calls searchPlayer on the repository with null, 0 and 0 and returns its
 * Result.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.GBDataRepository

internal class SearchPlayerContinuation(private val repository: GBDataRepository) :
  suspend () -> Result<*> {
  override suspend fun invoke(): Result<*> = repository.searchPlayer(null, 0, 0)
}
