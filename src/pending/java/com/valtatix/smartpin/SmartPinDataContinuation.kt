/*
 * Invoking it fetches SmartPin data through the private API call, passing three nulls and 0.
 */
package com.valtatix.smartpin

import com.valtatix.smartpin.server.SmartPinServiceApi

class SmartPinDataContinuation(
    private val api: SmartPinServiceApi
) {
    suspend operator fun invoke() = api.getSmartPinDataPrivate(null, null, null, 0)
}
