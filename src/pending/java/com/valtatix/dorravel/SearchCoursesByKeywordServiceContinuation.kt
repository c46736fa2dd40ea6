/*
 * Continuation for GbService.searchCoursesByKeyword_BWLJW6A. On resume it stores the Result, sets
 * the sign bit of label and re-enters the search method with this object. A suspension marker is
 * returned unchanged, and a completed value is wrapped in Result.success.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.server.GbService
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SearchCoursesByKeywordServiceContinuation(
    val service: GbService,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Flags the continuation as resumed for the callee's state machine
        label = label or Integer.MIN_VALUE
        val result = service.searchCoursesByKeyword_BWLJW6A(null, 0, 0, this)
        return if (result == COROUTINE_SUSPENDED) result else Result.success(result)
    }
}
