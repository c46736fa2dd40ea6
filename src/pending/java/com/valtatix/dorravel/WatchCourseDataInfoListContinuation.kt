/*
 * Suspend block that calls getGbWatchCourseDataInfoList on the repository with three null
 * arguments and returns its Result.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.GBDataRepository

internal class WatchCourseDataInfoListContinuation(private val repository: GBDataRepository) :
  suspend () -> Result<*> {
  override suspend fun invoke(): Result<*> = repository.getGbWatchCourseDataInfoList(null, null, null)
}
