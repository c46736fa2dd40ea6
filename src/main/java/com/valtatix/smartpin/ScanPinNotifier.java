/*
 * Relays each SmartPin emitted by a scan flow to the advertising callbacks in
 * SmartPinLib.callbacks, through one shared stateless collector.
 */
package com.valtatix.smartpin;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * ScanPinNotifier is responsible for notifying all registered advertising
 * callbacks when a SmartPin is scanned
 */
final public class ScanPinNotifier implements FlowCollector<SmartPin> {
    public static final ScanPinNotifier INSTANCE = new ScanPinNotifier();

    @Override
    public final Object emit(SmartPin smartPin, Continuation<? super Unit> $completion) {
        for (SmartPinLibCallback callback : SmartPinLib.callbacks) {
            // Only SmartPinLibAdvCallback instances get onScanSmartPin; other registered callbacks
            // are passed over.
            if (!(callback instanceof SmartPinLibAdvCallback)) continue;
            ((SmartPinLibAdvCallback) callback).onScanSmartPin(smartPin);
        }

        return Unit.INSTANCE;
    }
}
