/*
 * Works as a two-argument suspend lambda that fetches the advertising ID from the watcher's
 * adIdManager. invoke builds a fresh copy bound to the given continuation and starts
 * invokeSuspend. invokeSuspend either returns COROUTINE_SUSPENDED or returns the ID.
 */
package adid.fetch

import androidx.privacysandbox.ads.adservices.adid.AdIdManager

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

import kotlinx.coroutines.CoroutineScope

class AdIdSuspendLambda(
    val manager: ConnectedDeviceWatcher,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {
    /**
     * Marks the position in the state machine: 0 before getAdId is called, and 1 once the call has
     * been issued.
     */
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return AdIdSuspendLambda(manager, completion as Continuation<Any?>)
    }

    /**
     * The first argument must cast to CoroutineScope, but create ignores it. Only the continuation
     * is carried into the new copy.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as AdIdSuspendLambda)
            .invokeSuspend(Result.success(Unit))
    }

    /**
     * At label 0, the method starts the fetch. If getAdId suspends, the coroutine resumes later
     * with label 1, and the delivered value is returned, or rethrown if it failed.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended: Any = COROUTINE_SUSPENDED
        val value: Any?
        when (label) {
            0 -> {
                result.getOrThrow()
                val adIdManager: AdIdManager = manager.adIdManager
                // The label is set before the call so that any resumption lands in the label 1
                // branch.
                label = 1
                value = adIdManager.getAdId(this)
                if (value === coroutineSuspended) {
                    return coroutineSuspended
                }
            }
            1 -> value = result.getOrThrow()
            else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
        }
        return value
    }

    companion object {
        private const val RESUME_BEFORE_INVOKE = "call to 'resume' before 'invoke' with coroutine"
    }
}
