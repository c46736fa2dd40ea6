/*
 * Suspending extension that forwards to createTemporaryPlayer and returns its result.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.GBDataRepository

suspend fun GBDataRepository.createTemporaryPlayerRepositoryContinuation() = createTemporaryPlayer()
