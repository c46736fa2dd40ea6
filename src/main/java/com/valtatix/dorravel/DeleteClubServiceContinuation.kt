/*
 * Suspending extension that calls GbService.deleteClub with 0, returning its result.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.server.GbService

suspend fun GbService.deleteClubServiceContinuation() = deleteClub(0)
