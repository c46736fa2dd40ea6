package com.valtatix.smartpin;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * PinUploadStarter observes pairs of a SmartPin and its paired data and hands
 * every SmartPin that has an identifier to SmartPinUpdateNotifier on the main dispatcher
 */
final public class PinUploadStarter implements FlowCollector<Pair<? extends SmartPin, ? extends Pair<?, ?>>> {
    public static final PinUploadStarter INSTANCE = new PinUploadStarter();

    @Override
    public final Object emit(Pair<? extends SmartPin, ? extends Pair<?, ?>> value, Continuation<? super Unit> $completion) {
        // Extract the SmartPin and its paired data from the input tuple
        SmartPin smartPin = value.component1();  // The SmartPin object
        Pair pinTimeInfo = value.component2();

        // Pins without an identifier are skipped, and the collector resumes at once with Unit.
        if (!(smartPin.getIdentifier() == null)) {
            // Run the notifier coroutine on the main thread.
            Object result = BuildersKt.withContext(Dispatchers.getMain(),
                    new SmartPinUpdateNotifier(
                            smartPin, pinTimeInfo              // Pass the SmartPin and its paired data to the coroutine
                    ), $completion);                                        // Completion continuation for coroutine suspension
            // Passing COROUTINE_SUSPENDED back makes the caller wait for the main-thread notifier
            // to finish. Otherwise the withContext result is discarded and Unit is returned.
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        }
        return Unit.INSTANCE;
    }
}
