/*
 * Suspending extension that calls GbService.updateUserInfo with null, returning its result.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.server.GbService

suspend fun GbService.updateUserInfoContinuation() = updateUserInfo(null)
