/*
 * Continuation for GbService.saveRoundRecordAndResp_0E7RQCE. A resume saves the Result in result,
 * sets label's sign bit and calls the method again with this object and the same fixed arguments.
 * COROUTINE_SUSPENDED passes through; other values are returned wrapped in Result.success.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.server.GbService
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SaveRoundRecordServiceContinuation(
    val service: GbService,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Flags the continuation as resumed for the callee's state machine
        label = label or Integer.MIN_VALUE
        val result = service.saveRoundRecordAndResp_0E7RQCE(null, false, this)
        return if (result == COROUTINE_SUSPENDED) result else Result.success(result)
    }
}
