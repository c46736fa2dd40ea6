/*
 * Calls deleteNormevelInfo on the repository with 0L and false, returning its result.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.GBDataRepository

private suspend fun DeleteNormevelInfoRepositoryContinuation(
    repository: GBDataRepository,
) = repository.deleteNormevelInfo(0L, false)
