package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.GBDataRepository

/**
 * Suspends until checkNormevelUpdate finishes, then returns its result.
 */
suspend fun checkNormevelUpdateContinuation() = GBDataRepository.checkNormevelUpdate()
