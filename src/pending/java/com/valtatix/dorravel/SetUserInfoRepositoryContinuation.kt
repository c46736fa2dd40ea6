/*
 * Continuation for GBDataRepository.setUserInfo_gIAlu_s. Resuming stores the incoming Result in
 * result, sets label's sign bit and re-enters the repository method with this object. A suspended
 * call returns COROUTINE_SUSPENDED unchanged; a completed one is wrapped in Result.success.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.GBDataRepository
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SetUserInfoRepositoryContinuation(
    val repository: GBDataRepository,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Flags the continuation as resumed for the callee's state machine
        label = label or Integer.MIN_VALUE
        val result = repository.setUserInfo_gIAlu_s(null, this)
        return if (result == COROUTINE_SUSPENDED) result else Result.success(result)
    }
}
