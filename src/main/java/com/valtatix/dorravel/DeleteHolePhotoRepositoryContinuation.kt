/*
 * Calls deleteHolePhoto on the given repository with 0L and returns its result.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.GBDataRepository

private suspend fun DeleteHolePhotoRepositoryContinuation(
    repository: GBDataRepository,
) = repository.deleteHolePhoto(0L)
