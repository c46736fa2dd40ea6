package com.valtatix.smartpin

/**
 * Collects the binder's Bluetooth state flow; never returns.
 */
class BluetoothStateCollector(
    private val binder: SmartPinService.ServiceBinder,
) {
    suspend operator fun invoke() {
        // Hands each state to BluetoothStateNotifier in order; cancel the calling coroutine to
        // stop.
        binder.bluetoothStateFlow.collect(BluetoothStateNotifier.INSTANCE)
    }
}
