/*
 * Suspending extension that calls getRecord with 0 and returns its result.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.GBDataRepository

suspend fun GBDataRepository.getRecordContinuation() = getRecord(0)
