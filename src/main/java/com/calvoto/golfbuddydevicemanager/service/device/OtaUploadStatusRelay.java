/*
 * Relays each OTA upload status collected from a flow into a producer scope's channel, so the
 * scope's producer can re-emit the statuses without suspending the upstream collector.
 */
package com.calvoto.golfbuddydevicemanager.service.device;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.FlowCollector;

public final class OtaUploadStatusRelay implements FlowCollector {
    public final ProducerScope producerScope;

    public OtaUploadStatusRelay(ProducerScope producerScope) {
        this.producerScope = producerScope;
    }

    @Override
    public final Object emit(Object value, Continuation completion) {
        // A value of any other type fails here with a ClassCastException.
        GbWatchDevice.OtaUploadStatus status = (GbWatchDevice.OtaUploadStatus) value;
        this.producerScope.offer(status);
        return Unit.INSTANCE;
    }
}
