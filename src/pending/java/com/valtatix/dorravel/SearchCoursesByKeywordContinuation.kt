/*
 * Suspend block that calls searchCoursesByKeyword on the repository with a null argument and
 * returns its Result.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.GBDataRepository

internal class SearchCoursesByKeywordContinuation(private val repository: GBDataRepository) :
  suspend () -> Result<*> {
  override suspend fun invoke(): Result<*> = repository.searchCoursesByKeyword(null)
}
