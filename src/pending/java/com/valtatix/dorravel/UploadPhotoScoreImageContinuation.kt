/*
 * Suspending extension that calls uploadPhotoScoreImage with null and returns its result.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.server.GbService

suspend fun GbService.uploadPhotoScoreImageContinuation() = uploadPhotoScoreImage(null)
