package com.valtatix.smartpin;

import com.valtatix.smartpin.gbc.SmartPinMapInfo;
import com.valtatix.smartpin.server.SmartPinServer;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * UniqueCandidateCollector:
 * Adds the data of a successful result to the service's candidate map infos,
 * but only if a candidate with the same ccid is not already in the list.
 */
public final class UniqueCandidateCollector implements FlowCollector {
    public final SmartPinService service;
    public UniqueCandidateCollector(SmartPinService service) {
        this.service = service;
    }

    /**
     * Never suspends, and results other than Success are ignored. An incoming map info is added
     * only when no listed candidate has the same ccid, so the first one to arrive for a ccid is
     * kept and later ones are dropped.
     */
    @Override
    public final Object emit(Object value, Continuation continuation) {
        SmartPinServer.Result result = (SmartPinServer.Result) value;
        if (result instanceof SmartPinServer.Result.Success) {
            List currentList = service.candidateSmartPinMapInfos;
            boolean exists = false;
            // An empty list skips the scan, so the result is always added.
            if (!(currentList instanceof Collection) || !currentList.isEmpty()) {
                Iterator iterator = currentList.iterator();
                while (iterator.hasNext()) {
                    // Compare the 'ccid' fields from candidate and incoming result.
                    if (((SmartPinMapInfo) iterator.next()).getCcid() == ((SmartPinMapInfo) ((SmartPinServer.Result.Success) result).getData()).getCcid()) {
                        exists = true;
                        break;
                    }
                }
            }
            if (!exists) {
                service.candidateSmartPinMapInfos
                        .add((SmartPinMapInfo) ((SmartPinServer.Result.Success) result).getData());
            }
        }
        return Unit.INSTANCE;
    }
}
