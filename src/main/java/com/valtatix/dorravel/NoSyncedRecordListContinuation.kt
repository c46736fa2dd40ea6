/*
 * Suspends on GBDataRepository.getNoSyncedRecordList and returns its result unchanged.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.GBDataRepository

suspend fun noSyncedRecordListContinuation() = GBDataRepository.getNoSyncedRecordList()
