/*
 * Collects the binder's advertising flow, passing each value to AdvertisePinNotifier.INSTANCE.
 */
package com.valtatix.smartpin

class AdvertisingFlowCollector(
    private val binder: SmartPinService.ServiceBinder
) {
    suspend fun run() {
        binder.advertisingFlow.collect(AdvertisePinNotifier.INSTANCE)
    }
}
