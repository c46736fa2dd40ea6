/*
 * Continuation for GBDataRepository.signInEmail_0E7RQCE. Each resume records the Result in result,
 * sets the sign bit of label and calls the sign-in method again with this object as its
 * continuation. COROUTINE_SUSPENDED passes straight back; any finished value is wrapped in
 * Result.success.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.GBDataRepository
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SignInEmailRepositoryContinuation(
    val repository: GBDataRepository,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Flags the continuation as resumed for the callee's state machine
        label = label or Integer.MIN_VALUE
        val result2 = repository.signInEmail_0E7RQCE(null, null, this)
        return if (result2 == COROUTINE_SUSPENDED) result2 else Result.success(result2)
    }
}
