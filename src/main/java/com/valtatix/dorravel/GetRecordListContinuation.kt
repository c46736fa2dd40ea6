/*
 * Suspending extension that calls getRecordList with false, returning its result.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.GBDataRepository

suspend fun GBDataRepository.getRecordListContinuation() = getRecordList(false)
