/*
 * Suspending extension that calls GbService.uploadHolePhoto with 0, 0 and null.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.server.GbService

suspend fun GbService.uploadHolePhotoServiceContinuation() = uploadHolePhoto(0, 0, null)
