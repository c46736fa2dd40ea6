/*
 * Resumes GbService.getCountries after a suspension. invokeSuspend stores the resume Result, flags
 * label and calls getCountries again with false and this object. It passes COROUTINE_SUSPENDED
 * straight back or wraps a finished value in Result.success.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.server.GbService
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation for GbService.getCountries. Used by the coroutine runtime to track state
 * across suspension points.
 */
class CountriesContinuation(
    private val service: GbService,
    origin: Continuation<Any?>?,
) : ContinuationImpl(origin) {
    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit of label and keeps its low bits, so label 1 becomes -2147483647.
        label = label or Integer.MIN_VALUE
        val countries = service.getCountries(false, this)
        if (countries === COROUTINE_SUSPENDED) {
            return countries
        }
        return Result.success(countries)
    }
}
