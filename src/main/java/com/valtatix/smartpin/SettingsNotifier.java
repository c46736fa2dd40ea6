/*
 * Pushes each non-null SmartPinSettings value emitted by a flow to the advertising callbacks held
 * in SmartPinLib.callbacks.
 */
package com.valtatix.smartpin;

import com.valtatix.smartpin.support.SmartPinSettings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

final public class SettingsNotifier implements FlowCollector<SmartPinSettings> {
    public static final SettingsNotifier INSTANCE = new SettingsNotifier();

    @Override
    public final Object emit(SmartPinSettings settings, Continuation<? super Unit> $completion) {
        // Null settings end the emission early, so no callback is ever invoked with a null value.
        if (settings == null) return Unit.INSTANCE;

        for (SmartPinLibCallback callback : SmartPinLib.callbacks) {
            // Callbacks that are not SmartPinLibAdvCallback are skipped.
            if (!(callback instanceof SmartPinLibAdvCallback)) continue;
            ((SmartPinLibAdvCallback) callback).onChangeSmartPinClientSettings(settings);
        }

        return Unit.INSTANCE;
    }
}
