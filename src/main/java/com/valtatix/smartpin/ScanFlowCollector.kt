/*
 * Collects the binder's scan flow, passing each value to ScanPinNotifier.INSTANCE.
 */
package com.valtatix.smartpin

class ScanFlowCollector(
    private val binder: SmartPinService.ServiceBinder
) {
    suspend fun run() {
        binder.smartPinScanFlow.collect(ScanPinNotifier.INSTANCE)
    }
}
