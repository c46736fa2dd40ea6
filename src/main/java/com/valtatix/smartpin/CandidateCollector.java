package com.valtatix.smartpin;

import com.valtatix.smartpin.server.SmartPinServer;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * CandidateCollector: Adds the data of every successful result to the
 * service's candidate map infos, ignoring all other results.
 */
public final class CandidateCollector implements FlowCollector {
    public final SmartPinService service;
    public CandidateCollector(SmartPinService service) {
        this.service = service;
    }

    /**
     * Never suspends. Results other than Success are dropped silently, and nothing checks for
     * duplicates, so the same ccid can be added more than once.
     */
    @Override
    public final Object emit(Object value, Continuation continuation) {
        SmartPinServer.Result result = (SmartPinServer.Result) value;
        if (result instanceof SmartPinServer.Result.Success) {
            List candidates = service.candidateSmartPinMapInfos;
            candidates.add(((SmartPinServer.Result.Success) result).getData());
        }
        return Unit.INSTANCE;
    }
}
