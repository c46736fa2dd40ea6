package com.valtatix.smartpin

import com.valtatix.smartpin.server.SmartPinServiceApi

/**
 * Calls getSupportedClubs with both arguments null; the result is returned untyped.
 */
class GetSupportedClubsContinuation(
    private val api: SmartPinServiceApi,
) {
    // Re-enters the suspended call; the arguments are not used on resumption.
    suspend operator fun invoke(): Any {
        return api.getSupportedClubs(null, null)
    }
}
