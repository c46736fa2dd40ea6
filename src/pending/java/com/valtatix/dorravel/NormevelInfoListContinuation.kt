/*
 * Resumes GBDataRepository.getNormevelInfoListFlow after a suspension. invokeSuspend saves the
 * resume Result, sets the sign bit of label and hands this object back to getNormevelInfoListFlow.
 * It returns whatever that call returns, including the suspended marker, without wrapping it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.GBDataRepository
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation for GBDataRepository.getNormevelInfoListFlow. Used by the coroutine runtime
 * to track state across suspension points.
 */
class NormevelInfoListContinuation(
    private val repository: GBDataRepository,
    origin: Continuation<Any?>?,
) : ContinuationImpl(origin) {
    var result: Any? = null

    var label: Int = 0

    var iterator: Iterator<*>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The low bits of label stay and only the sign bit is added, so 1 becomes -2147483647.
        label = label or Integer.MIN_VALUE
        return repository.getNormevelInfoListFlow(this)
    }
}
