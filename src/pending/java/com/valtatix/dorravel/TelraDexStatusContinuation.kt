@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.server.GbService
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation for GbService.getTelraDexStatus. Used by the coroutine runtime to track state
 * across suspension points.
 */
class TelraDexStatusContinuation(
    private val service: GbService,
    origin: Continuation<Any?>?,
) : ContinuationImpl(origin) {
    var result: Any? = null

    var label: Int = 0

    /**
     * Runs when this continuation is resumed after getTelraDexStatus suspended.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Unboxed, as getTelraDexStatus reads it: a failure is rethrown there, inside its try.
        this.result = result.value
        // The sign bit marks a resumed continuation so getTelraDexStatus reuses this object.
        label = label or Integer.MIN_VALUE
        val telraDexStatus = service.getTelraDexStatus(null, this)
        // Pass the marker back unchanged so the runtime waits for the next resume.
        if (telraDexStatus === COROUTINE_SUSPENDED) {
            return telraDexStatus
        }
        // Reached only when getTelraDexStatus completed without suspending.
        return Result.success(telraDexStatus)
    }
}
