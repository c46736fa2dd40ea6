/*
 * Suspend block that calls getCoursesWithStates on the repository with both arguments null and
 * returns its Result.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.GBDataRepository

internal class CoursesWithStatesContinuation(private val repository: GBDataRepository) :
  suspend () -> Result<*> {
  override suspend fun invoke(): Result<*> = repository.getCoursesWithStates(null, null)
}
