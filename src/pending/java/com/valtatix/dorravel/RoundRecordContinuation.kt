/*
 * The repository-level version of the GbService round record call, also passing null and false.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.GBDataRepository

suspend fun roundRecordContinuation() = GBDataRepository.createRoundRecord(null, false)
