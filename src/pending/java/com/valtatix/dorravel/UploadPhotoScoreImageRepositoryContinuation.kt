/*
 * Calls uploadPhotoScoreImage on the repository with null and returns its result.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.GBDataRepository

private suspend fun UploadPhotoScoreImageRepositoryContinuation(
    repository: GBDataRepository,
) = repository.uploadPhotoScoreImage(null)
