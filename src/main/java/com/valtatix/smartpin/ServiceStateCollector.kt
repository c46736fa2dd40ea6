/*
 * Receives detailed internal service states, records whether the service is running and passes
 * each state to every registered library callback on the main thread. Advanced callbacks see every
 * detailed state. All callbacks see the coarser public state, but only when the state maps to one.
 */
package com.valtatix.smartpin

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

object ServiceStateCollector : FlowCollector<ServiceStateInternal> {

    override suspend fun emit(value: ServiceStateInternal) {
        updateServiceState(value)
    }

    suspend fun updateServiceState(serviceState: ServiceStateInternal) {

        TimberWrapper.d("serviceState ${serviceState}")

        // Any state other than None counts as running.
        SmartPinLib.isServiceRunning.set(serviceState != ServiceStateInternal.None)

        // 상태별... 업데이트 할 상태가 없는게 있다
        val updatedServiceState = when {
            serviceState == ServiceStateInternal.None -> SmartPinServiceState.NONE
            serviceState == ServiceStateInternal.Init || serviceState == ServiceStateInternal.SearchLocation -> SmartPinServiceState.INIT
            serviceState is ServiceStateInternal.Running -> SmartPinServiceState.RUNNING
            // For example, RequestClubListRetry maps to INIT_DELAY. Unlisted states give null, and
            // then no onChangeServiceState call is made.
            serviceState == ServiceStateInternal.RequestClubListRetry || serviceState == ServiceStateInternal.GetCandidateClubInfoRetry || serviceState == ServiceStateInternal.DetectCurrentClubRetry -> SmartPinServiceState.INIT_DELAY
            else -> null
        }

        // 이벤트 전송
        withContext(Dispatchers.Main) {
            // Callbacks run on Dispatchers.Main, so this suspends until all of them have returned.
            SmartPinLib.callbacks.forEach { cb ->
                if (cb is SmartPinLibAdvCallback) {
                    cb.onChangeDetailServiceState(serviceState)
                }
                // 업데이트할 상태가 있을때만...
                if (updatedServiceState != null) {
                    cb.onChangeServiceState(updatedServiceState)
                }
            }
        }
    }
}
