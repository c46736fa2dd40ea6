/*
 * Collects the binder's smartPinFoundFlow with the shared PinUploadStarter instance and suspends
 * for as long as that flow emits.
 */
package com.valtatix.smartpin

import kotlinx.coroutines.CoroutineScope

class SmartPinFoundCollector(
    private val binder: SmartPinService.ServiceBinder
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope): Unit {
        binder.smartPinFoundFlow.collect(PinUploadStarter.INSTANCE)
    }
}
