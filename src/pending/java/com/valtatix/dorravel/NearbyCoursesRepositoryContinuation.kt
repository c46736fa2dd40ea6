/*
 * Continuation for GBDataRepository.getNearbyCourses_gIAlu_s. Resuming stores the incoming Result
 * in result, marks label with the sign bit and calls the method again with this object, so its
 * state machine continues from these fields. COROUTINE_SUSPENDED is returned as is; finished
 * values come back in Result.success.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.GBDataRepository
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

class NearbyCoursesRepositoryContinuation(
    val repository: GBDataRepository,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var spilledRepository: GBDataRepository? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Flags the continuation as resumed for the callee's state machine
        label = label or Integer.MIN_VALUE
        val result = repository.getNearbyCourses_gIAlu_s(null, this)
        return if (result == COROUTINE_SUSPENDED) result else Result.success(result)
    }
}
