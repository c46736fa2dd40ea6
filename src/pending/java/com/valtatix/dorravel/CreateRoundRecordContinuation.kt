/*
 * Calls createRoundRecord with null and false, and returns whatever that call returns.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.server.GbService

suspend fun GbService.createRoundRecordContinuation() = createRoundRecord(null, false)
