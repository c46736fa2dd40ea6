/*
 * Forwards every state the binder's flow emits to ServiceStateCollector until cancelled.
 */
package com.valtatix.smartpin

internal suspend fun observeServiceState(
    binder : SmartPinService.ServiceBinder
) {
    binder.serviceStateFlow.collect(ServiceStateCollector)
}
