/*
 * Forwards each score-file download status collected from a flow into a producer scope's channel,
 * so the enclosing flow builder can emit the statuses downstream.
 */
package com.calvoto.golfbuddydevicemanager.service.device;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.FlowCollector;

public final class ScoreFileDownloadStatusForwarder implements FlowCollector {
    public final ProducerScope producerScope;

    public ScoreFileDownloadStatusForwarder(ProducerScope producerScope) {
        this.producerScope = producerScope;
    }

    @Override
    public final Object emit(Object value, Continuation completion) {
        GbWatchDevice.ScoreFileDownloadStatus status = (GbWatchDevice.ScoreFileDownloadStatus) value;
        // offer does not wait for buffer space, so a full channel rejects this status and emit
        // still returns immediately.
        this.producerScope.offer(status);
        return Unit.INSTANCE;
    }
}
