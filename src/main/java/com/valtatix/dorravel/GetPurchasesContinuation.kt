/*
 * Suspends on GBDataRepository.getPurchases and returns its result unchanged.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.GBDataRepository

suspend fun getPurchasesContinuation() = GBDataRepository.getPurchases()
