/*
 * Calls deleteRoundRecord on the service with 0L for both arguments, returning its result.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.server.GbService

private suspend fun DeleteRoundRecordServiceContinuation(service: GbService) =
    service.deleteRoundRecord(
        0L,
        0L,
    )
