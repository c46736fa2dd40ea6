/*
 * Fetches recent records from the repository, passing 0 as the argument.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.GBDataRepository

suspend fun getRecentRecordsContinuation() = GBDataRepository.getRecentRecords(0)
