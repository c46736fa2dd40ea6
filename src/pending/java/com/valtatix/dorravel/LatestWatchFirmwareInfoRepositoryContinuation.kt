/*
 * Continuation for GBDataRepository.getLatestGbWatchFirmwareInfo_0E7RQCE. Every resume records the
 * Result in result, sets the sign bit of label and re-enters the repository method with this
 * object. A suspension marker is returned directly; any other value is wrapped in Result.success.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.GBDataRepository
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

class LatestWatchFirmwareInfoRepositoryContinuation(
    val repository: GBDataRepository,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Flags the continuation as resumed for the callee's state machine
        label = label or Integer.MIN_VALUE
        val result = repository.getLatestGbWatchFirmwareInfo_0E7RQCE(null, null, this)
        return if (result == COROUTINE_SUSPENDED) result else Result.success(result)
    }
}
