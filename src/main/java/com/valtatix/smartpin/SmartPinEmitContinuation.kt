/*
 * Defers handling one scanned pin by passing it to the collector's handlePin.
 */
package com.valtatix.smartpin

internal class SmartPinEmitContinuation(
    private val outer: ScanResultCollector,
    private val pin: SmartPin,
) {
    suspend operator fun invoke() {
        outer.handlePin(pin)
    }
}
