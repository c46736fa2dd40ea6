/*
 * Suspends while collecting the binder's SmartPin settings flow, handing each emitted value to
 * SettingsNotifier.INSTANCE until the flow completes or the collection is cancelled.
 */
package com.valtatix.smartpin

import kotlinx.coroutines.CoroutineScope

internal class SettingsCollector(private val binder: SmartPinService.ServiceBinder) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        binder.smartPinSettingsFlow.collect(SettingsNotifier.INSTANCE)
    }
}
