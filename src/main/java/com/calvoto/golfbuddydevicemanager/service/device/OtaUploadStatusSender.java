/*
 * Pushes each collected OTA upload status straight into the channel of the given producer scope,
 * and completes emit at once with Unit instead of suspending.
 */
package com.calvoto.golfbuddydevicemanager.service.device;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.FlowCollector;

public final class OtaUploadStatusSender implements FlowCollector {
    public final ProducerScope producerScope;

    public OtaUploadStatusSender(ProducerScope producerScope) {
        this.producerScope = producerScope;
    }

    @Override
    public final Object emit(Object value, Continuation completion) {
        GbWatchDevice.OtaUploadStatus status = (GbWatchDevice.OtaUploadStatus) value;
        // offer never suspends: if the channel cannot take the element right now, it returns false
        // and this status is not delivered.
        this.producerScope.offer(status);
        return Unit.INSTANCE;
    }
}
