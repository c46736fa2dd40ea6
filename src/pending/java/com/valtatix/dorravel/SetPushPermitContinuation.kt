/*
 * Calls GbService.setPushPermit with null, unlike the repository variant, which passes false.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.server.GbService

suspend fun GbService.setPushPermitContinuation() = setPushPermit(null)
