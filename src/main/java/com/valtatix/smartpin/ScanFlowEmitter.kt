/*
 * Emits one SmartPin into the scanner's smartPinScanFlow when run as a suspend block; emit may
 * suspend until it is taken.
 */
package com.valtatix.smartpin

import com.valtatix.smartpin.ble.Scanner
import kotlinx.coroutines.CoroutineScope

class ScanFlowEmitter(
    private val scanner: Scanner,
    private val pin: SmartPin
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope): Unit {
        scanner.smartPinScanFlow.emit(pin)
    }
}
