@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.model.general.ServerTimestamp
import com.valtatix.dorravel.serverlib.server.GbService
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches the server timestamp and stores the offset between server time and local time in
 * lastSyncTime.
 */
class ServerTimeSyncLambda(
    val service: GbService,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val time: Result<ServerTimestamp>
        when (label) {
            0 -> {
                result.getOrThrow()
                // This is set before the call so a resume after suspension takes the branch for
                // state 1.
                label = 1
                val timestamp = GbService.`_access$getServerTimestamp_IoAF18A`(service, this)
                if (timestamp == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                // The raw return value already carries the success or failure state
                time = Result.success(timestamp) as Result<ServerTimestamp>
            }
            // The resumed value is the Result from getServerTimestamp. getOrThrow here only
            // unwraps the outer resume.
            1 -> time = result.getOrThrow() as Result<ServerTimestamp>
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // On failure lastSyncTime keeps its previous value.
        time.onSuccess {
            // serverTime is taken in seconds and scaled to milliseconds. For example, 1000 s
            // against a local 999500 ms gives +500, meaning the server is ahead.
            service.lastSyncTime = it.serverTime * 1000L - System.currentTimeMillis()
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Any> {
        return ServerTimeSyncLambda(service, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as ServerTimeSyncLambda).invokeSuspend(Result.success(Unit))
    }
}
