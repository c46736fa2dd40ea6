/*
 * Suspend block that calls getCourses on the repository with null and returns its Result.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.GBDataRepository

internal class CoursesContinuation(private val repository: GBDataRepository) :
  suspend () -> Result<*> {
  override suspend fun invoke(): Result<*> = repository.getCourses(null)
}
