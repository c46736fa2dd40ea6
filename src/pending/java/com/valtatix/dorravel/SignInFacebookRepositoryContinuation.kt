/*
 * Continuation for GBDataRepository.signInFacebook_0E7RQCE. A resume saves the incoming Result in
 * result, marks label with the sign bit and re-enters the method with this object, whose fields
 * hold the saved state. The suspension marker is returned untouched; other values come back inside
 * Result.success.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.GBDataRepository
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SignInFacebookRepositoryContinuation(
    val repository: GBDataRepository,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var spilledString: String? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Flags the continuation as resumed for the callee's state machine
        label = label or Integer.MIN_VALUE
        val result2 = repository.signInFacebook_0E7RQCE(null, null, this)
        return if (result2 == COROUTINE_SUSPENDED) result2 else Result.success(result2)
    }
}
