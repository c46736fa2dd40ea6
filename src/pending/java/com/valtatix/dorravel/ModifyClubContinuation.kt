/*
 * Resumes GbService.modifyClub after a suspension. It saves the resume Result, sets the sign bit
 * of label and calls modifyClub again with a null argument and this object as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.server.GbService
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation for GbService.modifyClub. Used by the coroutine runtime to track state across
 * suspension points.
 */
class ModifyClubContinuation(
    private val service: GbService,
    origin: Continuation<Any?>?,
) : ContinuationImpl(origin) {
    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        val modifyResult = service.modifyClub(null, this)
        // Only a value returned without suspending is wrapped in Result.success. The suspended
        // marker passes through, so the runtime waits for a later resume.
        if (modifyResult === COROUTINE_SUSPENDED) {
            return modifyResult
        }
        return Result.success(modifyResult)
    }
}
