/*
 * Suspending extension that calls syncRecord with null and false, returning its result.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.GBDataRepository

suspend fun GBDataRepository.syncRecordContinuation() = syncRecord(null, false)
