/*
 * Suspending extension that calls uploadHolePhoto with 0, 0 and null.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.GBDataRepository

suspend fun GBDataRepository.uploadHolePhotoRepositoryContinuation() = uploadHolePhoto(0, 0, null)
