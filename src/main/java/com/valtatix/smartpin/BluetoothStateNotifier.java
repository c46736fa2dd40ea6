/*
 * Forwards each Boolean Bluetooth state emitted by a flow to every callback in
 * SmartPinLib.callbacks, whatever its type.
 */
package com.valtatix.smartpin;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

final public class BluetoothStateNotifier implements FlowCollector<Boolean> {
    public static final BluetoothStateNotifier INSTANCE = new BluetoothStateNotifier();

    @Override
    public final Object emit(Boolean state, Continuation<? super Unit> $completion) {
        // A null state returns at once, so callbacks only ever receive a non-null value.
        if (state == null) return Unit.INSTANCE;

        for (SmartPinLibCallback callback : SmartPinLib.callbacks) {
            callback.onChangeBluetoothState(state);
        }
        return Unit.INSTANCE;
    }
}
