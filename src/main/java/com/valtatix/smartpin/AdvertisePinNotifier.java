/*
 * Fans each advertised pin identifier emitted by a coroutine flow out to the advertising callbacks
 * in SmartPinLib.callbacks, through one shared stateless collector.
 */
package com.valtatix.smartpin;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * AdvertisePinNotifier is responsible for notifying all registered advertising
 * callbacks when the advertised pin changes
 */
final public class AdvertisePinNotifier implements FlowCollector<SmartPinIdentifier> {
    public static final AdvertisePinNotifier INSTANCE = new AdvertisePinNotifier();

    @Override
    public final Object emit(SmartPinIdentifier serviceData, Continuation<? super Unit> $completion) {
        for (SmartPinLibCallback callback : SmartPinLib.callbacks) {
            // Only SmartPinLibAdvCallback entries get the identifier; any other callback in the
            // shared list is skipped.
            if (!(callback instanceof SmartPinLibAdvCallback)) continue;
            ((SmartPinLibAdvCallback) callback).onChangeAdvertisePin(serviceData);
        }
        return Unit.INSTANCE;
    }
}
