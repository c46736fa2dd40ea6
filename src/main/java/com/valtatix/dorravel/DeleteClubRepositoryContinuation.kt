/*
 * Suspending extension that calls deleteClub with 0 and returns its result.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.GBDataRepository

suspend fun GBDataRepository.deleteClubRepositoryContinuation() = deleteClub(0)
