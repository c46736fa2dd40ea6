package com.valtatix.smartpin

import com.valtatix.smartpin.server.SmartPinServiceApi

/**
 * Calls getSmartPinDataPublic with nulls and zero; the result is returned untyped.
 */
class GetSmartPinDataContinuation(
    private val api: SmartPinServiceApi,
) {
    // Re-enters the suspended call; the arguments are not used on resumption.
    suspend operator fun invoke(): Any {
        return api.getSmartPinDataPublic(null, null, null, 0)
    }
}
