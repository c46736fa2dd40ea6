/*
 * Runs the repository's requestPhotoScore with a null argument as a suspending call.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.GBDataRepository

class PhotoScoreRequestContinuation(private val repository: GBDataRepository) {
    suspend fun execute() = repository.requestPhotoScore(null)
}
