/*
 * Calls getNormevelInfo on the repository with 0L, null, false and false, returning its result.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.GBDataRepository

private suspend fun GetNormevelInfoRepositoryContinuation(repository: GBDataRepository) =
    repository.getNormevelInfo(0L, null, false, false)
