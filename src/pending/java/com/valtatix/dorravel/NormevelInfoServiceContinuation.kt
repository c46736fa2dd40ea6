@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.server.GbService
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation handed to getNormevelInfo_gIAlu_s. The result and label fields keep the resumed
 * value and the state across suspensions.
 */
class NormevelInfoServiceContinuation(
    val service: GbService,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Flags the continuation as resumed for the callee's state machine
        label = label or Integer.MIN_VALUE
        val result2 = service.getNormevelInfo_gIAlu_s(
            0L,
            this
        )
        // The suspension marker passes through unchanged so suspension propagates. Completed
        // values are wrapped in Result.success.
        return if (result2 == COROUTINE_SUSPENDED) result2 else Result.success(result2)
    }
}
